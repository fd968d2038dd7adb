package app.protocol;

import java.io.IOException;

/**
 * A message with an int version in field 1, a HashConfig in field 2 and raw payload bytes in field
 * 3.
 */
public final class VersionedConfig extends ek.k_2<VersionedConfig, VersionedConfig.Builder>
        implements VersionedConfigOrBuilder {
    private static final VersionedConfig defaultInstance = new VersionedConfig();
    private static volatile ek.s_2<VersionedConfig> parserCache;
    private HashConfig config_;
    /**
     * Starts as ek.e_2.baL. VISIT tests payload presence by identity with this value, not by
     * emptiness.
     */
    private ek.e_2 payload_ = ek.e_2.baL;
    private int version_;

    static {
        defaultInstance.makeImmutable();
    }

    private VersionedConfig() {
    }

    /**
     * Null throws NullPointerException, so this setter cannot clear the config.
     */
    private void setConfig(HashConfig hashConfig) {
        if (hashConfig != null) {
            this.config_ = hashConfig;
            return;
        }
        throw new NullPointerException();
    }

    private void setPayload(ek.e_2 payload) {
        if (payload != null) {
            this.payload_ = payload;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Any int is accepted. 0 is never written, so version 0 and an absent version look the same on
     * the wire.
     */
    private void setVersion(int version) {
        this.version_ = version;
    }

    public static Builder newBuilder() {
        return defaultInstance.JR();
    }

    @Override
    public void a(ek.g_2 output) throws IOException {
        // Fields go out in ascending field-number order. getSerializedSize must test the same
        // conditions in the same way.
        int version = this.version_;
        if (version != 0) {
            output.G(1, version);
        }
        if (this.config_ != null) {
            output.a(2, this.getConfig());
        }
        // Empty payload bytes are skipped, like a zero version.
        if (!this.payload_.isEmpty()) {
            output.a(3, this.payload_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        int version = this.version_;
        if (version != 0) {
            result = 0 + ek.g_2.I(1, version);
        }
        if (this.config_ != null) {
            result += ek.g_2.b(2, this.getConfig());
        }
        if (!this.payload_.isEmpty()) {
            result += ek.g_2.b(3, this.payload_);
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    public static VersionedConfig parseFrom(ek.e_2 data) throws ek.m_2 {
        return ek.k_2.a(defaultInstance, data);
    }

    public int getVersion() {
        return this.version_;
    }

    /**
     * Never returns null: an unset config reads as HashConfig's default instance.
     */
    public HashConfig getConfig() {
        HashConfig hashConfig = this.config_;
        return hashConfig == null ? HashConfig.getDefaultInstance() : hashConfig;
    }

    public ek.e_2 getPayload() {
        return this.payload_;
    }

    @Override
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (VersionedConfig.class) {
                        if (parserCache == null) {
                            parserCache = new ek.k_2.b_2<VersionedConfig>(defaultInstance);
                        }
                    }
                }
                return parserCache;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case MERGE_FROM_STREAM: {
                ek.f_2 input = (ek.f_2) arg0;
                ek.i_2 extensionRegistry = (ek.i_2) arg1;
                boolean done = false;
                // Tag 8 is the version, 18 the config message, 26 the payload bytes.
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 8) {
                            if (tag != 18) {
                                if (tag != 26) {
                                    if (!input.dW(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                                // A repeated tag 26 replaces the earlier bytes; only the message
                                // field merges.
                                this.payload_ = input.Jr();
                                continue;
                            }
                            // Per the protobuf wire rules, a second config message merges into the
                            // first, so the earlier value is captured before reading.
                            HashConfig.Builder configBuilder = null;
                            if (this.config_ != null) {
                                configBuilder = this.config_.JR();
                            }
                            this.config_ = input.a(HashConfig.parser(), extensionRegistry);
                            if (configBuilder != null) {
                                configBuilder.c(this.config_);
                                this.config_ = (HashConfig) configBuilder.JX();
                            }
                            continue;
                        }
                        // A later tag 8 overwrites an earlier version.
                        this.version_ = input.Js();
                    }
                    catch (ek.m_2 e) {
                        throw new RuntimeException(e.r(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new ek.m_2(e.getMessage()).r(this));
                    }
                }
                return defaultInstance;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                VersionedConfig other = (VersionedConfig) arg1;
                // Presence here means non-zero, matching the writer's skip of 0.
                this.version_ = visitor.a(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.config_ = visitor.a(this.config_, other.config_);
                this.payload_ = visitor.a(this.payload_ != ek.e_2.baL, this.payload_,
                        other.payload_ != ek.e_2.baL, other.payload_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedConfig();
            }
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    public static final class Builder
            extends ek.k_2.a_2<VersionedConfig, Builder>
            implements VersionedConfigOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setConfig(HashConfig hashConfig) {
            this.JV();
            ((VersionedConfig)this.bbs).setConfig(hashConfig);
            return this;
        }

        public Builder setPayload(ek.e_2 payload) {
            this.JV();
            ((VersionedConfig)this.bbs).setPayload(payload);
            return this;
        }

        public Builder setVersion(int version) {
            this.JV();
            ((VersionedConfig)this.bbs).setVersion(version);
            return this;
        }
    }

}
