package app.protocol;

import java.io.IOException;

/**
 * Holds a hash type and a version range. Field numbers differ from declaration order: minVersion
 * is 1, maxVersion is 2 and hashType is 3.
 */
public final class HashParams extends ek.k_2<HashParams, HashParams.Builder> implements HashParamsOrBuilder {
    private static volatile ek.s_2<HashParams> PARSER;
    private static final HashParams DEFAULT_INSTANCE;
    private int hashType_;
    private int maxVersion_;
    private int minVersion_;

    private HashParams() {
    }

    public static final class Builder extends ek.k_2.a_2<HashParams, Builder> implements HashParamsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public int getMinVersion() {
        return this.minVersion_;
    }

    public int getMaxVersion() {
        return this.maxVersion_;
    }

    /**
     * A stored number with no matching HashType constant reads back as UNRECOGNIZED. The raw
     * number is kept, so it still re-serializes unchanged.
     */
    public HashType getHashType() {
        HashType result = HashType.forNumber(this.hashType_);
        return result == null ? HashType.UNRECOGNIZED : result;
    }

    public void a(ek.g_2 output) throws IOException {
        int i = this.minVersion_;
        if (i != 0) {
            output.G(1, i);
        }
        i = this.maxVersion_;
        if (i != 0) {
            output.G(2, i);
        }
        // The hash type is omitted when it equals UNKNOWN_HASH's number. The size computation uses
        // the same test and must stay in step with it.
        if (this.hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
            output.H(3, this.hashType_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 means not yet computed. After the first call the cached value is returned.
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = this.minVersion_;
        if (i != 0) {
            size = 0 + ek.g_2.I(1, i);
        }
        i = this.maxVersion_;
        if (i != 0) {
            size += ek.g_2.I(2, i);
        }
        if (this.hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
            size += ek.g_2.J(3, this.hashType_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    // Handles the lite runtime's per-message operations.
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        HashParams other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HashParams();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                other = (HashParams) arg1;
                boolean z = this.minVersion_ != 0;
                int i = this.minVersion_;
                boolean z2 = other.minVersion_ != 0;
                this.minVersion_ = visitor.a(z, i, z2, other.minVersion_);
                z2 = this.maxVersion_ != 0;
                i = this.maxVersion_;
                z = other.maxVersion_ != 0;
                this.maxVersion_ = visitor.a(z2, i, z, other.maxVersion_);
                z2 = this.hashType_ != 0;
                i = this.hashType_;
                z = other.hashType_ != 0;
                this.hashType_ = visitor.a(z2, i, z, other.hashType_);
                return this;
            case MERGE_FROM_STREAM:
                ek.f_2 input = (ek.f_2) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag != 0) {
                            // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type, for
                            // example (3 << 3) | 0 = 24. Later occurrences overwrite earlier ones.
                            if (tag == 8) {
                                this.minVersion_ = input.Js();
                            } else if (tag == 16) {
                                this.maxVersion_ = input.Js();
                            } else if (tag == 24) {
                                // Stored as the raw number with no range check, so unknown enum
                                // values survive parsing.
                                this.hashType_ = input.Jt();
                            } else if (!input.dW(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (ek.m_2 e) {
                        throw new RuntimeException(e.r(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new ek.m_2(e2.getMessage()).r(this));
                    }
                }
            // Reached by falling through once the parse loop ends.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (HashParams.class) {
                        if (PARSER == null) {
                            PARSER = new ek.k_2.b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        HashParams defaultInstance = new HashParams();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static HashParams defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ek.s_2<HashParams> parser() {
        return DEFAULT_INSTANCE.JO();
    }
}
