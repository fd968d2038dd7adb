/*
 * Carries a single integer key size as an immutable protobuf lite message, stored under field
 * number 2 with nothing at field 1. Instances are built through newBuilder and setKeySize or read
 * with parseFrom. dynamicMethod serves the lite runtime's create, copy, parse and parser requests.
 */
package app.protocol;

import java.io.IOException;

public final class KeySizeParams extends com.google.protobuf.GeneratedMessageLite<KeySizeParams, KeySizeParams.Builder> implements KeySizeParamsOrBuilder {
    private static volatile com.google.protobuf.Parser<KeySizeParams> PARSER;
    private static final KeySizeParams DEFAULT_INSTANCE;
    private int keySize_;

    private KeySizeParams() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<KeySizeParams, Builder> implements KeySizeParamsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKeySize(int value) {
            // Copies the builder's instance before the change, so messages built earlier keep
            // their key size.
            copyOnWrite();
            this.instance.setKeySize(value);
            return this;
        }
    }

    public int getKeySize() {
        return this.keySize_;
    }

    private void setKeySize(int value) {
        this.keySize_ = value;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // A key size of 0 is the default and is not written; any other value goes out as tag byte
        // 16, field 2 as a varint.
        if (this.keySize_ != 0) {
            output.writeInt32(2, this.keySize_);
        }
    }

    public int getSerializedSize() {
        // -1 means the size is not yet computed; the first call stores the result for later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.keySize_ != 0) {
            // Example: keySize 256 needs a two-byte varint, so with the tag byte the size is 3.
            size = com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.keySize_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static KeySizeParams parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    // Handles the lite runtime's per-message operations.
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        KeySizeParams other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeySizeParams();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                other = (KeySizeParams) arg1;
                // The visitor gets flags for whether each side holds a non-zero key size and
                // returns the value to keep.
                this.keySize_ = visitor.visitInt(this.keySize_ != 0, this.keySize_, other.keySize_ != 0, other.keySize_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 16 is field 2 as a varint; tag 0 ends the input, and other tags
                            // are skipped and not kept.
                            if (tag == 16) {
                                this.keySize_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors leave this method unchecked, carrying the partly read
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Control falls through from the parse loop and returns the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (KeySizeParams.class) {
                        if (PARSER == null) {
                            // Created once, under the class lock, and published through the
                            // volatile field.
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        KeySizeParams defaultInstance = new KeySizeParams();
        DEFAULT_INSTANCE = defaultInstance;
        // Sealed at class load, before the instance is shared.
        defaultInstance.makeImmutable();
    }
}
