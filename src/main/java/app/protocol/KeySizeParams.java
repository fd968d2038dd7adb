package app.protocol;

import java.io.IOException;

/**
 * A single key size, carried in field 2. Field 1 is unused.
 */
public final class KeySizeParams extends ek.k_2<KeySizeParams, KeySizeParams.Builder> implements KeySizeParamsOrBuilder {
    private static volatile ek.s_2<KeySizeParams> PARSER;
    private static final KeySizeParams DEFAULT_INSTANCE;
    private int keySize_;

    private KeySizeParams() {
    }

    public static final class Builder extends ek.k_2.a_2<KeySizeParams, Builder> implements KeySizeParamsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKeySize(int value) {
            JV();
            ((KeySizeParams) this.bbs).setKeySize(value);
            return this;
        }
    }

    public int getKeySize() {
        return this.keySize_;
    }

    /**
     * Any int is accepted. No range is enforced here, including 0 and negative values.
     */
    private void setKeySize(int value) {
        this.keySize_ = value;
    }

    /**
     * A size of 0 is not written, so on the wire it cannot be told apart from an unset size.
     */
    public void a(ek.g_2 output) throws IOException {
        int i = this.keySize_;
        if (i != 0) {
            output.G(2, i);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = this.keySize_;
        if (i != 0) {
            size = 0 + ek.g_2.I(2, i);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static KeySizeParams parseFrom(ek.e_2 data) throws ek.m_2 {
        return (KeySizeParams) ek.k_2.a(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.JR();
    }

    // Handles the lite runtime's per-message operations.
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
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
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                other = (KeySizeParams) arg1;
                boolean z = this.keySize_ != 0;
                int i = this.keySize_;
                boolean z2 = other.keySize_ != 0;
                this.keySize_ = visitor.a(z, i, z2, other.keySize_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                ek.f_2 input = (ek.f_2) arg0;
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag != 0) {
                            // 16 is field 2 with varint wire type, (2 << 3) | 0. A repeated field
                            // 2 keeps the last value. Tag 8 goes to dW like any other unknown tag.
                            if (tag == 16) {
                                this.keySize_ = input.Js();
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
            // Falls through here after parsing and returns the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation under the class lock. The volatile field makes the built
                // parser visible to other threads.
                if (PARSER == null) {
                    synchronized (KeySizeParams.class) {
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
        KeySizeParams defaultInstance = new KeySizeParams();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
