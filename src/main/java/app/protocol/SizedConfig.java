package app.protocol;

import java.io.IOException;

/**
 * A message with a HashConfig in field 1 and an int key size in field 2.
 */
public final class SizedConfig extends ek.k_2<SizedConfig, SizedConfig.Builder>
        implements SizedConfigOrBuilder {
    private static final SizedConfig defaultInstance = new SizedConfig();
    private static volatile ek.s_2<SizedConfig> parserCache;
    private HashConfig config_;
    private int keySize_;

    static {
        defaultInstance.makeImmutable();
    }

    private SizedConfig() {
    }

    public HashConfig getConfig() {
        HashConfig hashConfig = this.config_;
        return hashConfig == null ? HashConfig.getDefaultInstance() : hashConfig;
    }

    /**
     * Returns 0 when unset. 0 is also never written, so the two cannot be told apart.
     */
    public int getKeySize() {
        return this.keySize_;
    }

    @Override
    public void a(ek.g_2 output) throws IOException {
        int keySize;
        // Config is written before key size, in field-number order. The size sum adds them in the
        // same order.
        if (this.config_ != null) {
            output.a(1, this.getConfig());
        }
        if ((keySize = this.keySize_) != 0) {
            output.G(2, keySize);
        }
    }

    @Override
    public int getSerializedSize() {
        int result;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.config_ != null) {
            size = 0 + ek.g_2.b(1, this.getConfig());
        }
        result = size;
        int keySize = this.keySize_;
        if (keySize != 0) {
            result = size + ek.g_2.I(2, keySize);
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    public static SizedConfig parseFrom(ek.e_2 data) throws ek.m_2 {
        return ek.k_2.a(defaultInstance, data);
    }

    @Override
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (SizedConfig.class) {
                        if (parserCache == null) {
                            parserCache = new ek.k_2.b_2<SizedConfig>(defaultInstance);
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
                // Tag 10 is the config message, tag 16 the key size.
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 10) {
                            if (tag != 16) {
                                if (!input.dW(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                            // A later tag 16 overwrites an earlier key size.
                            this.keySize_ = input.Js();
                            continue;
                        }
                        // Here tag 10 is the config message, not a string. A second occurrence
                        // merges into the first under the protobuf wire rules.
                        HashConfig.Builder configBuilder = null;
                        if (this.config_ != null) {
                            configBuilder = this.config_.JR();
                        }
                        this.config_ = input.a(HashConfig.parser(), extensionRegistry);
                        if (configBuilder != null) {
                            configBuilder.c(this.config_);
                            this.config_ = (HashConfig) configBuilder.JX();
                        }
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
                SizedConfig other = (SizedConfig) arg1;
                this.config_ = visitor.a(this.config_, other.config_);
                // The key size counts as present only when non-zero.
                this.keySize_ = visitor.a(this.keySize_ != 0, this.keySize_, other.keySize_ != 0, other.keySize_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new SizedConfig();
            }
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    public static final class Builder
            extends ek.k_2.a_2<SizedConfig, Builder>
            implements SizedConfigOrBuilder {
        private Builder() {
            super(defaultInstance);
        }
    }

}
