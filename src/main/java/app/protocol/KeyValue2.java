package app.protocol;

import java.io.IOException;

/**
 * A version number plus a byte-string value. Field 2 is unused, and the value is carried as field
 * 3.
 */
public final class KeyValue2 extends ek.k_2<KeyValue2, KeyValue2.Builder> implements KeyValueOrBuilder {
    private static volatile ek.s_2<KeyValue2> PARSER;
    private static final KeyValue2 DEFAULT_INSTANCE;
    private int version_;
    private ek.e_2 value_;

    /**
     * value_ starts as the shared empty byte string, so getValue never returns null.
     */
    private KeyValue2() {
        this.value_ = ek.e_2.baL;
    }

    public static final class Builder extends ek.k_2.a_2<KeyValue2, Builder> implements KeyValueOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setVersion(int value) {
            JV();
            ((KeyValue2) this.bbs).setVersion(value);
            return this;
        }

        public Builder setValue(ek.e_2 value) {
            JV();
            ((KeyValue2) this.bbs).setValue(value);
            return this;
        }
    }

    public int getVersion() {
        return this.version_;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public ek.e_2 getValue() {
        return this.value_;
    }

    /**
     * Null is refused. An empty value stands for "nothing" and is left off the wire.
     */
    private void setValue(ek.e_2 value) {
        if (value != null) {
            this.value_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public void a(ek.g_2 output) throws IOException {
        int i = this.version_;
        if (i != 0) {
            output.G(1, i);
        }
        // An empty value and a zero version are not written. getSerializedSize repeats both tests
        // and must keep matching them.
        if (!this.value_.isEmpty()) {
            output.a(3, this.value_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = this.version_;
        if (i != 0) {
            size = 0 + ek.g_2.I(1, i);
        }
        if (!this.value_.isEmpty()) {
            size += ek.g_2.b(3, this.value_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static KeyValue2 parseFrom(ek.e_2 data) throws ek.m_2 {
        return (KeyValue2) ek.k_2.a(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.JR();
    }

    // Handles the lite runtime's per-message operations.
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        KeyValue2 other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyValue2();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                other = (KeyValue2) arg1;
                boolean z = this.version_ != 0;
                int i = this.version_;
                boolean z2 = other.version_ != 0;
                this.version_ = visitor.a(z, i, z2, other.version_);
                // Presence is judged by reference comparison with the shared empty constant, not
                // by content.
                z2 = this.value_ != ek.e_2.baL;
                ek.e_2 current = this.value_;
                boolean z3 = other.value_ != ek.e_2.baL;
                this.value_ = visitor.a(z2, current, z3, other.value_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                ek.f_2 input = (ek.f_2) arg0;
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag != 0) {
                            // 8 is field 1 varint. 26 is field 3 length-delimited, (3 << 3) | 2.
                            // For both fields the last occurrence wins.
                            if (tag == 8) {
                                this.version_ = input.Js();
                            } else if (tag == 26) {
                                this.value_ = input.Jr();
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
            // Reached by falling through after the parse loop.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (KeyValue2.class) {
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
        KeyValue2 defaultInstance = new KeyValue2();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
