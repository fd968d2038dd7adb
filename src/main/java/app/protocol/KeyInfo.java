/*
 * Holds a versioned key as a protobuf-lite message: an int32 version (field 1), a nested
 * HashParams message (field 2) and raw key bytes (field 3). A zero version, unset params and empty
 * bytes are left out when writing, and getSerializedSize counts the same fields as writeTo before
 * caching the total. Instances come from newBuilder, whose setters copy the default instance on
 * first use, or from parseFrom, which runs the stream case of dynamicMethod; nested params found
 * there are merged with any already held.
 */
package app.protocol;

public final class KeyInfo extends
    com.google.protobuf.GeneratedMessageLite<KeyInfo, KeyInfo.Builder> implements
    KeyInfoOrBuilder {
  private KeyInfo() {
    version_ = 0;
    keyValue_ = com.google.protobuf.ByteString.EMPTY;
  }

  private int version_;
  public int getVersion() {
    return version_;
  }
  private void setVersion(int value) {
    
    version_ = value;
  }

  /**
   * Null means unset; getParams substitutes HashParams.defaultInstance() so readers never see
   * null, while writeTo tests params_ itself so that a default is not written.
   */
  private HashParams params_;
  public HashParams getParams() {
    return params_ == null ? HashParams.defaultInstance() : params_;
  }
  private void setParams(HashParams value) {
    // Because null is rejected, a Builder cannot clear params once it has been set.
    if (value == null) {
      throw new NullPointerException();
    }
    params_ = value;
    
  }

  private com.google.protobuf.ByteString keyValue_;
  public com.google.protobuf.ByteString getKeyValue() {
    return keyValue_;
  }
  private void setKeyValue(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    keyValue_ = value;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (version_ != 0) {
      output.writeInt32(1, version_);
    }
    // An explicitly set params_ is written even when all its own fields are default, as an empty
    // length-delimited record.
    if (params_ != null) {
      output.writeMessage(2, getParams());
    }
    if (!keyValue_.isEmpty()) {
      output.writeBytes(3, keyValue_);
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (version_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, version_);
    }
    if (params_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getParams());
    }
    if (!keyValue_.isEmpty()) {
      // Example: a 32-byte key costs one tag byte, one length byte and 32 data bytes, 34 in all.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, keyValue_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static KeyInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // DEFAULT_INSTANCE serves as the prototype, so any field absent from data keeps its default.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        KeyInfo, Builder> implements
      KeyInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setVersion(int value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    public Builder setParams(HashParams value) {
      // Like every setter here, copies the wrapped instance first so DEFAULT_INSTANCE stays
      // untouched.
      copyOnWrite();
      instance.setParams(value);
      return this;
    }

    public Builder setKeyValue(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setKeyValue(value);
      return this;
    }
  }

  // Handles the message operations requested by the runtime.
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyInfo();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        KeyInfo other = (KeyInfo) arg1;
        version_ = visitor.visitInt(
            version_ != 0, version_,
            other.version_ != 0, other.version_);
        // During a merge the two nested HashParams are combined rather than one simply replacing
        // the other.
        params_ = visitor.visitMessage(
            params_, other.params_);
        // Here keyValue_ counts as present unless it is the very com.google.protobuf.ByteString.EMPTY instance from the
        // constructor, not judged by isEmpty().
        keyValue_ = visitor.visitByteString(
            keyValue_ != com.google.protobuf.ByteString.EMPTY, keyValue_,
            other.keyValue_ != com.google.protobuf.ByteString.EMPTY, other.keyValue_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // A tag is the field number shifted left three bits plus the wire type: 8 is field 1
            // varint, 18 field 2 length-delimited, 26 field 3 length-delimited.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                version_ = input.readInt32();
                break;
              }
              case 18: {
                HashParams.Builder subBuilder = null;
                // When params was already read, the new record is merged into it instead of
                // replacing it, so fields from both survive and later ones win where they clash.
                if (params_ != null) {
                  subBuilder = params_.toBuilder();
                }
                params_ = input.readMessage(HashParams.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(params_);
                  params_ = subBuilder.buildPartial();
                }

                break;
              }
              case 26: {

                // Repeated occurrences of field 3 are not merged; the last one read wins.
                keyValue_ = input.readBytes();
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // Also reached by fall-through once the stream loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER yields a single lazily created parser.
        if (PARSER == null) {    synchronized (KeyInfo.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<KeyInfo>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final KeyInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeyInfo();
    // Frozen so it can be shared as the builder prototype and parse template.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<KeyInfo> PARSER;
}
