package app.protocol;

import java.io.IOException;

/**
 * Two ints in fields 1 and 2, a hash type kept as its raw number in field 3, and KeyParams in
 * field 4.
 */
public final class HashConfig extends ek.k_2<HashConfig, HashConfig.Builder>
        implements HashConfigOrBuilder {
    private static final HashConfig defaultInstance = new HashConfig();
    private static volatile ek.s_2<HashConfig> parserCache;
    /**
     * The raw number is stored rather than the enum. A number that HashType lacks still survives a
     * parse and re-encode.
     */
    private int hashType_;
    private int major_;
    private int minor_;
    private KeyParams params_;

    static {
        defaultInstance.makeImmutable();
    }

    private HashConfig() {
    }

    public static HashConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static ek.s_2<HashConfig> parser() {
        return defaultInstance.JO();
    }

    public int getMajor() {
        return this.major_;
    }

    public int getMinor() {
        return this.minor_;
    }

    /**
     * Numbers unknown to HashType map to UNRECOGNIZED, so this never returns null.
     */
    public HashType getHashType() {
        HashType hashType = HashType.forNumber(this.hashType_);
        return hashType == null ? HashType.UNRECOGNIZED : hashType;
    }

    /**
     * Never returns null: unset params read as KeyParams' default instance.
     */
    public KeyParams getParams() {
        KeyParams keyParams = this.params_;
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
    }

    @Override
    public void a(ek.g_2 output) throws IOException {
        // One variable serves both ints in turn, and each is skipped when 0.
        int value = this.major_;
        if (value != 0) {
            output.G(1, value);
        }
        if ((value = this.minor_) != 0) {
            output.G(2, value);
        }
        // A hash type equal to UNKNOWN_HASH's number is skipped, so that value and an unset field
        // encode alike.
        if (this.hashType_ != HashType.UNKNOWN_HASH.FT()) {
            output.H(3, this.hashType_);
        }
        if (this.params_ != null) {
            output.a(4, this.getParams());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int value = this.major_;
        if (value != 0) {
            size = 0 + ek.g_2.I(1, value);
        }
        if ((value = this.minor_) != 0) {
            size += ek.g_2.I(2, value);
        }
        if (this.hashType_ != HashType.UNKNOWN_HASH.FT()) {
            size += ek.g_2.J(3, this.hashType_);
        }
        if (this.params_ != null) {
            size += ek.g_2.b(4, this.getParams());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (HashConfig.class) {
                        if (parserCache == null) {
                            parserCache = new ek.k_2.b_2<HashConfig>(defaultInstance);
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
                // Tags 8 and 16 are the two integers, 24 the hash type, 34 the params message.
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 8) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    if (tag != 34) {
                                        if (!input.dW(tag)) {
                                            done = true;
                                        }
                                        continue;
                                    }
                                    KeyParams.Builder paramsBuilder = null;
                                    if (this.params_ != null) {
                                        paramsBuilder = this.params_.JR();
                                    }
                                    // A second params message merges into the first under the
                                    // protobuf wire rules, so the earlier value is captured before
                                    // reading.
                                    this.params_ = input.a(KeyParams.parser(), extensionRegistry);
                                    if (paramsBuilder != null) {
                                        paramsBuilder.c(this.params_);
                                        this.params_ = (KeyParams) paramsBuilder.JX();
                                    }
                                    continue;
                                }
                                // The number is stored without checking it against HashType;
                                // getHashType handles unknown values.
                                this.hashType_ = input.Jt();
                                continue;
                            }
                            this.minor_ = input.Js();
                            continue;
                        }
                        this.major_ = input.Js();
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
                HashConfig other = (HashConfig) arg1;
                this.major_ = visitor.a(this.major_ != 0, this.major_, other.major_ != 0, other.major_);
                this.minor_ = visitor.a(this.minor_ != 0, this.minor_, other.minor_ != 0, other.minor_);
                // The hash type counts as present when non-zero, not by comparison with
                // UNKNOWN_HASH's number.
                this.hashType_ = visitor.a(this.hashType_ != 0, this.hashType_, other.hashType_ != 0, other.hashType_);
                this.params_ = visitor.a(this.params_, other.params_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new HashConfig();
            }
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    public static final class Builder
            extends ek.k_2.a_2<HashConfig, Builder>
            implements HashConfigOrBuilder {
        private Builder() {
            super(defaultInstance);
        }
    }

}
