/*
 * Bundles a version number with two nested messages, a KeyParams in keyParams_ and a HashParams in
 * keyFormat_, as an immutable protobuf lite message. Callers build one with newBuilder and the
 * Builder setters, each of which copies the instance before changing it, and read one back with
 * parseFrom. writeTo and getSerializedSize turn it into bytes, and dynamicMethod parses and merges
 * for the lite runtime. Unset nested fields stay null internally, but the getters substitute
 * default instances, so readers never see null.
 */
package app.protocol;

import java.io.IOException;

public final class KeyEnvelope extends com.google.protobuf.GeneratedMessageLite<KeyEnvelope, KeyEnvelope.Builder> implements KeyEnvelopeOrBuilder {
    private static volatile com.google.protobuf.Parser<KeyEnvelope> PARSER;
    private static final KeyEnvelope DEFAULT_INSTANCE;
    private int version_;
    /**
     * Null means the field was never set; presence is judged by this reference, not by the nested
     * message's content.
     */
    private KeyParams keyParams_;
    private HashParams keyFormat_;

    private KeyEnvelope() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<KeyEnvelope, Builder> implements KeyEnvelopeOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setVersion(int value) {
            // copyOnWrite gives the builder its own instance before the change, so messages
            // already built from it keep their values.
            copyOnWrite();
            this.instance.setVersion(value);
            return this;
        }

        public Builder setKeyParams(KeyParams value) {
            copyOnWrite();
            this.instance.setKeyParams(value);
            return this;
        }

        public Builder setKeyFormat(HashParams value) {
            copyOnWrite();
            this.instance.setKeyFormat(value);
            return this;
        }
    }

    public int getVersion() {
        return this.version_;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public KeyParams getKeyParams() {
        // Returns the KeyParams default instance when unset, so callers need no null check;
        // writeTo still tests the field itself to decide presence.
        return this.keyParams_ == null ? KeyParams.getDefaultInstance() : this.keyParams_;
    }

    private void setKeyParams(KeyParams value) {
        // A null argument throws NullPointerException, so this setter cannot be used to clear the
        // field.
        if (value != null) {
            this.keyParams_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public HashParams getKeyFormat() {
        return this.keyFormat_ == null ? HashParams.defaultInstance() : this.keyFormat_;
    }

    private void setKeyFormat(HashParams value) {
        if (value != null) {
            this.keyFormat_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.version_ != 0) {
            output.writeInt32(1, this.version_);
        }
        // A field set to an empty KeyParams is still written, as tag byte 18 followed by length 0,
        // because presence follows the reference.
        if (this.keyParams_ != null) {
            output.writeMessage(2, getKeyParams());
        }
        if (this.keyFormat_ != null) {
            output.writeMessage(3, getKeyFormat());
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.version_ != 0) {
            size = com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.version_);
        }
        if (this.keyParams_ != null) {
            // Each nested message costs one tag byte, a length varint and its own size; a
            // HashParams of 4 bytes adds 1 + 1 + 4 = 6.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getKeyParams());
        }
        if (this.keyFormat_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getKeyFormat());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static KeyEnvelope parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        // The builder starts out holding the default instance, which its setters copy before the
        // first change.
        return DEFAULT_INSTANCE.toBuilder();
    }

    // Handles the lite runtime's per-message operations.
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        KeyEnvelope other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyEnvelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                other = (KeyEnvelope) arg1;
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                // Nested messages go to visitMessage by reference, with null standing for an
                // absent field.
                this.keyParams_ = visitor.visitMessage(this.keyParams_, other.keyParams_);
                this.keyFormat_ = visitor.visitMessage(this.keyFormat_, other.keyFormat_);
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 as
                            // length-delimited messages.
                            if (tag == 8) {
                                this.version_ = input.readInt32();
                            } else if (tag == 18) {
                                // When field 2 was already read, the new occurrence is merged into
                                // the earlier one through a builder instead of replacing it, so
                                // repeated copies on the wire combine field by field.
                                KeyParams.Builder subBuilder = this.keyParams_ != null ? this.keyParams_.toBuilder() : null;
                                this.keyParams_ = input.readMessage(KeyParams.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.keyParams_);
                                    this.keyParams_ = subBuilder.buildPartial();
                                }
                            } else if (tag == 26) {
                                HashParams.Builder keyFormat_Builder = this.keyFormat_ != null ? this.keyFormat_.toBuilder() : null;
                                this.keyFormat_ = input.readMessage(HashParams.parser(), extensionRegistry);
                                if (keyFormat_Builder != null) {
                                    keyFormat_Builder.mergeFrom(this.keyFormat_);
                                    this.keyFormat_ = keyFormat_Builder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked with the partly read message attached; an
                        // IOException is first wrapped as InvalidProtocolBufferException.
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
                    synchronized (KeyEnvelope.class) {
                        if (PARSER == null) {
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
        KeyEnvelope defaultInstance = new KeyEnvelope();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is made immutable before any builder or getter can hand it out.
        defaultInstance.makeImmutable();
    }
}
