/*
 * A protobuf-lite message carrying an int32 version (field 1), a nested HashConfig (field 2) and
 * an opaque byte payload (field 3). The Builder's setters run copyOnWrite and then call the
 * private setters on its instance, which reject null for the config and the payload. writeTo and
 * getSerializedSize skip a zero version, a null config and an empty payload, in field order.
 * Decoding in MERGE_FROM_STREAM reads the payload raw, merges repeated config entries, and keeps
 * the last version seen.
 */
package app.protocol;

import java.io.IOException;

public final class VersionedConfig extends com.google.protobuf.GeneratedMessageLite<VersionedConfig, VersionedConfig.Builder>
        implements VersionedConfigOrBuilder {
    private static final VersionedConfig defaultInstance = new VersionedConfig();
    private static volatile com.google.protobuf.Parser<VersionedConfig> parserCache;
    /**
     * Null means absent. Once the Builder has set it, it can never return to null, because
     * setConfig rejects null.
     */
    private HashConfig config_;
    /**
     * Starts as com.google.protobuf.ByteString.EMPTY. VISIT tests payload presence by identity with this value, not by
     * emptiness.
     */
    private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;
    /**
     * Any int is accepted, but 0 is indistinguishable from unset on the wire.
     */
    private int version_;

    static {
        defaultInstance.makeImmutable();
    }

    private VersionedConfig() {
    }

    /**
     * Rejects null with NullPointerException, so the only way back to an absent config is starting
     * from the default instance.
     */
    private void setConfig(HashConfig hashConfig) {
        if (hashConfig != null) {
            this.config_ = hashConfig;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Rejects null. An empty ByteString is accepted and then omitted by writeTo.
     */
    private void setPayload(com.google.protobuf.ByteString payload) {
        if (payload != null) {
            this.payload_ = payload;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * No range check. Negative versions are accepted and cost 11 bytes when written.
     */
    private void setVersion(int version) {
        this.version_ = version;
    }

    public static Builder newBuilder() {
        // A builder from the default instance starts with version 0, no config and an empty
        // payload.
        return defaultInstance.toBuilder();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fields are written in number order: version, then config, then payload.
        if (this.version_ != 0) {
            output.writeInt32(1, this.version_);
        }
        if (this.config_ != null) {
            output.writeMessage(2, this.getConfig());
        }
        // The test here is emptiness, unlike the identity test in VISIT. An empty payload that is
        // not the EMPTY constant is still omitted.
        if (!this.payload_.isEmpty()) {
            output.writeBytes(3, this.payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if (this.version_ != 0) {
            // For example, version 1 costs 2 bytes (one tag byte, one varint byte).
            result = com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.version_);
        }
        if (this.config_ != null) {
            // A config set to HashConfig's default still adds 2 bytes: tag 18 and length 0.
            result += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.getConfig());
        }
        if (!this.payload_.isEmpty()) {
            // The payload is length-prefixed. For example, 3 bytes cost 1 tag + 1 length + 3
            // content = 5, so version 1 plus that payload totals 7.
            result += com.google.protobuf.CodedOutputStream.computeBytesSize(3, this.payload_);
        }
        // Cached; later calls return this unless it is -1.
        this.memoizedSerializedSize = result;
        return result;
    }

    public static VersionedConfig parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        // Malformed data throws InvalidProtocolBufferException, and absent fields stay at their
        // defaults.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public int getVersion() {
        return this.version_;
    }

    public HashConfig getConfig() {
        // Never null; an absent config reads as the HashConfig default.
        return this.config_ == null ? HashConfig.getDefaultInstance() : this.config_;
    }

    public com.google.protobuf.ByteString getPayload() {
        // Returns the stored ByteString itself; ByteString is immutable, so callers cannot change
        // the message through it.
        return this.payload_;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (VersionedConfig.class) {
                        if (parserCache == null) {
                            parserCache = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<VersionedConfig>(defaultInstance);
                        }
                    }
                }
                return parserCache;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Tag 8 is the version, 18 the config message, 26 the payload bytes.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 means the input or the enclosing length-limited region is
                        // exhausted.
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 8) {
                            if (tag != 18) {
                                if (tag != 26) {
                                    // Unknown fields are skipped; an end-group tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                                // The payload is read as raw bytes with no UTF-8 check, and a
                                // later entry replaces an earlier one.
                                this.payload_ = input.readBytes();
                                continue;
                            }
                            HashConfig.Builder configBuilder = null;
                            // A repeated config entry is merged over the earlier one through a
                            // builder, so fields set only earlier survive.
                            if (this.config_ != null) {
                                configBuilder = this.config_.toBuilder();
                            }
                            this.config_ = input.readMessage(HashConfig.parser(), extensionRegistry);
                            if (configBuilder != null) {
                                configBuilder.mergeFrom(this.config_);
                                this.config_ = configBuilder.buildPartial();
                            }
                            continue;
                        }
                        // A repeated version entry overwrites, so the last one wins.
                        this.version_ = input.readInt32();
                    }
                    catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // partial message rides along on the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return defaultInstance;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                VersionedConfig other = (VersionedConfig) arg1;
                // The non-zero test is the presence flag, so a version of 0 in either message
                // counts as unset.
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.config_ = visitor.visitMessage(this.config_, other.config_);
                this.payload_ = visitor.visitByteString(this.payload_ != com.google.protobuf.ByteString.EMPTY, this.payload_,
                        other.payload_ != com.google.protobuf.ByteString.EMPTY, other.payload_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedConfig();
            }
            // All fields are immutable references or scalars, so MAKE_IMMUTABLE falls through to
            // return null.
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    /**
     * Each setter returns this so calls can be chained before build.
     */
    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<VersionedConfig, Builder>
            implements VersionedConfigOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setConfig(HashConfig hashConfig) {
            // A null config throws from the instance setter after copyOnWrite has already run,
            // leaving the builder's copy unchanged.
            this.copyOnWrite();
            this.instance.setConfig(hashConfig);
            return this;
        }

        public Builder setPayload(com.google.protobuf.ByteString payload) {
            this.copyOnWrite();
            this.instance.setPayload(payload);
            return this;
        }

        /**
         * Any int passes straight through. A version of 0 is simply not written.
         */
        public Builder setVersion(int version) {
            this.copyOnWrite();
            this.instance.setVersion(version);
            return this;
        }
    }

}
