/*
 * Pairs an integer version with a byte string value as an immutable protobuf lite message, with
 * the version under field 1 and the bytes under field 3. It is assembled through newBuilder and
 * the two setters, or read with parseFrom. writeTo and getSerializedSize write and measure it,
 * skipping either field while it holds its default, and dynamicMethod handles parsing and copying
 * for the lite runtime.
 */
package app.protocol;

import java.io.IOException;

public final class VersionedValue extends com.google.protobuf.GeneratedMessageLite<VersionedValue, VersionedValue.Builder> implements KeyValueOrBuilder {
    private static volatile com.google.protobuf.Parser<VersionedValue> PARSER;
    private static final VersionedValue DEFAULT_INSTANCE;
    private int version_;
    /**
     * The constructor starts this at ByteString.EMPTY, and setValue rejects null.
     */
    private com.google.protobuf.ByteString value_;

    private VersionedValue() {
        this.value_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<VersionedValue, Builder> implements KeyValueOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            this.instance.setVersion(value);
            return this;
        }

        public Builder setValue(com.google.protobuf.ByteString value) {
            // Copies the builder's instance first, so messages already built keep their old bytes.
            copyOnWrite();
            this.instance.setValue(value);
            return this;
        }
    }

    public int getVersion() {
        return this.version_;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public com.google.protobuf.ByteString getValue() {
        return this.value_;
    }

    private void setValue(com.google.protobuf.ByteString value) {
        // Null is refused with NullPointerException; pass ByteString.EMPTY to hold no bytes.
        if (value != null) {
            this.value_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.version_ != 0) {
            output.writeInt32(1, this.version_);
        }
        // An empty value is left out entirely, so it reads back as EMPTY; a non-empty one goes out
        // as tag byte 26, a length and the bytes.
        if (!this.value_.isEmpty()) {
            output.writeBytes(3, this.value_);
        }
    }

    public int getSerializedSize() {
        // -1 marks the size as not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.version_ != 0) {
            size = com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.version_);
        }
        if (!this.value_.isEmpty()) {
            // Example: version 1 and a 32-byte value give 2 bytes for field 1, plus 1 tag byte, 1
            // length byte and 32 data bytes for field 3, 36 in all.
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, this.value_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static VersionedValue parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    // Handles the lite runtime's per-message operations.
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        VersionedValue other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedValue();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                other = (VersionedValue) arg1;
                // Each field goes to the visitor with flags telling whether this and the other
                // message hold a set value, and the visitor's result is kept.
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.value_ = visitor.visitByteString(this.value_ != com.google.protobuf.ByteString.EMPTY, this.value_, other.value_ != com.google.protobuf.ByteString.EMPTY, other.value_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint and 26 is field 3 as a length-delimited
                            // string; tag 0 ends the input, and other tags are skipped without
                            // being kept.
                            if (tag == 8) {
                                this.version_ = input.readInt32();
                            } else if (tag == 26) {
                                this.value_ = input.readBytes();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Errors leave this method unchecked, with the partly read message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // The parse loop falls through to here and returns the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (VersionedValue.class) {
                        if (PARSER == null) {
                            // Built at most once; the volatile field and the class lock make the
                            // first value visible to every thread.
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
        VersionedValue defaultInstance = new VersionedValue();
        DEFAULT_INSTANCE = defaultInstance;
        // Made immutable at class load, before newBuilder or parseFrom can use it.
        defaultInstance.makeImmutable();
    }
}
