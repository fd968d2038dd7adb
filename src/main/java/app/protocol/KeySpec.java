/*
 * Describes a key specification as a protobuf-lite message: a nested HashParams message (field 1)
 * and an int32 key size (field 2). Its fields are filled from the wire or by merging, as neither
 * the class nor its Builder sets them directly; parseFrom runs the stream case of dynamicMethod,
 * which merges repeated params records and keeps the last size. writeTo omits unset params and a
 * zero size, and getSerializedSize counts the same fields and caches the total.
 */
package app.protocol;

public final class KeySpec extends
    com.google.protobuf.GeneratedMessageLite<KeySpec, KeySpec.Builder> implements
    KeySpecOrBuilder {
  private KeySpec() {
    keySize_ = 0;
  }

  private HashParams params_;
  /**
   * Unset params reads as HashParams.defaultInstance(), never null.
   */
  public HashParams getParams() {
    return params_ == null ? HashParams.defaultInstance() : params_;
  }

  private int keySize_;
  public int getKeySize() {
    return keySize_;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // HashParams is field 1 here but field 2 in KeyInfo, so the two messages do not share a wire
    // layout.
    if (params_ != null) {
      output.writeMessage(1, getParams());
    }
    if (keySize_ != 0) {
      output.writeInt32(2, keySize_);
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (params_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getParams());
    }
    if (keySize_ != 0) {
      // Example: keySize_ = 32 costs a tag byte plus a one-byte varint, 2 in all; 256 needs a
      // two-byte varint, so 3.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, keySize_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static KeySpec parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Fields absent from data keep the defaults of DEFAULT_INSTANCE.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        KeySpec, Builder> implements
      KeySpecOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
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
        return new KeySpec();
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
        KeySpec other = (KeySpec) arg1;
        params_ = visitor.visitMessage(
            params_, other.params_);
        // A zero size in other counts as absent, so a merge cannot reset a nonzero size to 0.
        keySize_ = visitor.visitInt(
            keySize_ != 0, keySize_,
            other.keySize_ != 0, other.keySize_);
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
            // Tag 10 is field 1 length-delimited (1 << 3 | 2) and 16 is field 2 varint (2 << 3 |
            // 0); 0 ends the input.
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
              case 10: {
                HashParams.Builder subBuilder = null;
                // An already held params is merged with the newly read one, so the later record
                // wins only on the fields it sets.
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
              case 16: {

                // A repeated size field simply overwrites; the last value read wins.
                keySize_ = input.readInt32();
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
        if (PARSER == null) {    synchronized (KeySpec.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<KeySpec>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final KeySpec DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeySpec();
    // Frozen so it can be shared as the builder prototype and parse template.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<KeySpec> PARSER;
}
