/*
 * Defines a protocol buffer lite message that pairs a UTF-8 string key with a byte-string value
 * and a Prefix enum stored as its raw number. Values are assembled through Builder, whose setters
 * copy on write and then call the private, null-rejecting setters; parser() and dynamicMethod's
 * MERGE_FROM_STREAM branch read them back. An empty key, an empty value and the UNKNOWN_PREFIX
 * number are never written, and getSerializedSize applies the same tests so its cached size
 * matches writeTo.
 */
package app.protocol;

import java.io.IOException;

public final class KeyValue extends com.google.protobuf.GeneratedMessageLite<KeyValue, KeyValue.Builder> implements KeyValueOrBuilder {
  private KeyValue() {
    // Fields start as the empty string and ByteString.EMPTY rather than null, so writeTo and
    // getSerializedSize can call isEmpty without null checks.
    key_ = "";
    value_ = com.google.protobuf.ByteString.EMPTY;
  }
  private String key_;
  /**
   * <code>string key = 1;</code>
   */
  public String getKey() {
    return key_;
  }
  /**
   * <code>string key = 1;</code>
   */
  private void setKey(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    key_ = value;
  }

  private com.google.protobuf.ByteString value_;
  /**
   * <code>bytes value = 2;</code>
   */
  public com.google.protobuf.ByteString getValue() {
    return value_;
  }
  /**
   * <code>bytes value = 2;</code>
   */
  private void setValue(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    value_ = value;
  }

  private int prefix_;
  /**
   * <code>Prefix prefix = 3;</code>
   */
  public Prefix getPrefix() {
    // An undefined number reads as UNRECOGNIZED while prefix_ keeps the raw value for writing back
    // out.
    Prefix result = Prefix.forNumber(prefix_);
    return result == null ? Prefix.UNRECOGNIZED : result;
  }
  /**
   * <code>Prefix prefix = 3;</code>
   */
  private void setPrefix(Prefix value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    prefix_ = value.getNumber();
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Writes in field-number order and skips each field at its empty or default value, using the
    // same tests as getSerializedSize.
    if (!key_.isEmpty()) {
      output.writeString(1, getKey());
    }
    if (!value_.isEmpty()) {
      output.writeBytes(2, value_);
    }
    if (prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
      output.writeEnum(3, prefix_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // Returns the cached size after the first computation; -1 means it has not been computed yet.
    if (size != -1) return size;

    size = 0;
    if (!key_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getKey());
    }
    if (!value_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, value_);
    }
    if (prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(3, prefix_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static KeyValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final KeyValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeyValue();
    DEFAULT_INSTANCE.makeImmutable();
  }

  // Handles the lifecycle operations requested by the base message class.
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyValue();
      }
      case IS_INITIALIZED: {
        return getDefaultInstance();
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        KeyValue other = (KeyValue) arg1;
        // Presence for the visitor is a non-empty string or byte string, or a non-zero prefix,
        // checked on both this and other.
        key_ = visitor.visitString(!key_.isEmpty(), key_,
            !other.key_.isEmpty(), other.key_);
        value_ = visitor.visitByteString(value_ != com.google.protobuf.ByteString.EMPTY, value_,
            other.value_ != com.google.protobuf.ByteString.EMPTY, other.value_);
        prefix_ = visitor.visitInt(prefix_ != 0, prefix_,
            other.prefix_ != 0, other.prefix_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Tag 10 = (1 << 3) | 2. readStringRequireUtf8 rejects malformed UTF-8 with
                // InvalidProtocolBufferException, which the catch below wraps.
                String s = input.readStringRequireUtf8();

                key_ = s;
                break;
              }
              case 18: {

                // Tag 18 = (2 << 3) | 2 carries the raw bytes. Tag 24 below is the varint prefix,
                // stored without range checking.
                value_ = input.readBytes();
                break;
              }
              case 24: {
                int rawValue = input.readEnum();

                prefix_ = rawValue;
                break;
              }
              default: {
                // Unrecognised fields are skipped and lost; an end-group tag also stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // The read loop falls through to here and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Builds the parser only once under the class lock; the volatile field publishes it to
        // other threads.
        if (PARSER == null) {    synchronized (KeyValue.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<KeyValue>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static volatile com.google.protobuf.Parser<KeyValue> PARSER;

  public static com.google.protobuf.Parser<KeyValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Setters call copyOnWrite first so messages already built from this builder stay unchanged.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<KeyValue, Builder>
      implements KeyValueOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string key = 1;</code>
     */
    public Builder setKey(String value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    /**
     * <code>bytes value = 2;</code>
     */
    public Builder setValue(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setValue(value);
      return this;
    }

    /**
     * <code>Prefix prefix = 3;</code>
     */
    public Builder setPrefix(Prefix value) {
      copyOnWrite();
      instance.setPrefix(value);
      return this;
    }

  }
}
