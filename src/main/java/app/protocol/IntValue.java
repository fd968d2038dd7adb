/*
 * Wraps a single int32 as a protobuf-lite message with field number 1, following proto3 rules in
 * which zero means unset and is never written. Builders start from the immutable DEFAULT_INSTANCE,
 * copy it on their first setter call and change value_ through the private setter. writeTo and
 * getSerializedSize agree on which fields go out, and the computed size is cached in
 * memoizedSerializedSize. The runtime drives creation, merging and parsing through dynamicMethod,
 * whose stream case reads tags until the input ends.
 */
package app.protocol;

public final class IntValue extends
    com.google.protobuf.GeneratedMessageLite<IntValue, IntValue.Builder> implements
    IntValueOrBuilder {
  private IntValue() {
    value_ = 0;
  }

  private int value_;
  public int getValue() {
    return value_;
  }
  /**
   * Private so that a message changes only through the Builder, after it has copied its instance.
   */
  private void setValue(int value) {
    
    value_ = value;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // A zero value is skipped, so an IntValue holding 0 serializes to zero bytes and parses back
    // as 0.
    if (value_ != 0) {
      output.writeInt32(1, value_);
    }
  }

  public int getSerializedSize() {
    // A cached -1 means the size is not yet computed; any other cached value is returned as is.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (value_ != 0) {
      // Example: value_ = 300 costs one tag byte plus a two-byte varint, 3 in all; a negative
      // value always takes 10 varint bytes plus the tag, 11 in all.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, value_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    // toBuilder reaches the NEW_BUILDER case below, giving a Builder that wraps DEFAULT_INSTANCE
    // until its first setter call.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        IntValue, Builder> implements
      IntValueOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setValue(int value) {
      // Copies the wrapped instance before the first change so the shared DEFAULT_INSTANCE is
      // never altered.
      copyOnWrite();
      instance.setValue(value);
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
        return new IntValue();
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
        IntValue other = (IntValue) arg1;
        // Presence is judged by a nonzero test, so during a merge a zero in other counts as absent
        // and leaves the current value in place.
        value_ = visitor.visitInt(
            value_ != 0, value_,
            other.value_ != 0, other.value_);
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
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 0 signals the end of input.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // skipField returns false on an end-group tag, which also ends this message;
                // otherwise unknown fields are stepped over and dropped.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                value_ = input.readInt32();
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Both kinds of failure leave as RuntimeException; an IOException is first wrapped in
            // com.google.protobuf.InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // When the stream loop finishes, the switch falls through into this case and returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates a single parser lazily even when
        // first calls race.
        if (PARSER == null) {    synchronized (IntValue.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<IntValue>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final IntValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IntValue();
    // Freezing it lets every Builder and getDefaultInstance caller share the one instance.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static IntValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IntValue> PARSER;

  public static com.google.protobuf.Parser<IntValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
