package app.protocol;

import java.io.IOException;

/**
 * Message with an int version (field 1) and an optional Meta sub-message (field 2).
 */
public final class Header extends ek.k_2<Header, Header.HeaderBuilder> implements HeaderOrBuilder {
    private static final Header DEFAULT_INSTANCE = new Header();
    private static volatile ek.s_2<Header> PARSER;
    /**
     * Null means unset; getMeta hides this by returning the default instance.
     */
    private LabeledOptions meta;
    private int version;

    public static final class HeaderBuilder extends ek.k_2.a_2<Header, HeaderBuilder> implements HeaderOrBuilder {
        private HeaderBuilder() {
            super(Header.DEFAULT_INSTANCE);
        }

        /**
         * Sets the version field of the message being built.
         */
        public HeaderBuilder setVersion3(int value) {
            JV();
            ((Header) this.bbs).setVersion(value);
            return this;
        }

        public HeaderBuilder setMeta(LabeledOptions value) {
            JV();
            ((Header) this.bbs).setMeta(value);
            return this;
        }
    }

    private Header() {
    }

    public int getVersion() {
        return this.version;
    }

    private void setVersion(int value) {
        this.version = value;
    }

    /**
     * Never returns null. Check the field itself to tell an unset meta from a default one.
     */
    public LabeledOptions getMeta() {
        LabeledOptions meta2 = this.meta;
        return meta2 == null ? LabeledOptions.getDefaultInstance() : meta2;
    }

    private void setMeta(LabeledOptions value) {
        if (value != null) {
            this.meta = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override // ek.q_2
    public void a(ek.g_2 output) throws IOException {
        int i = this.version;
        if (i != 0) {
            output.G(1, i);
        }
        // The meta is written whenever it was set, even when it holds only defaults.
        if (this.meta != null) {
            output.a(2, getMeta());
        }
    }

    @Override // ek.q_2
    public int getSerializedSize() {
        // The value -1 means not yet computed. After the first call the size is cached, so it must
        // match what the write method emits.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        int i = this.version;
        if (i != 0) {
            size2 = 0 + ek.g_2.I(1, i);
        }
        if (this.meta != null) {
            size2 += ek.g_2.b(2, getMeta());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static Header parseFrom(ek.e_2 data) throws ek.m_2 {
        return ek.k_2.a(DEFAULT_INSTANCE, data);
    }

    public static HeaderBuilder newBuilder() {
        return DEFAULT_INSTANCE.JR();
    }

    @Override // ek.k_2
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Header();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new HeaderBuilder();
            case VISIT:
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                Header other = (Header) arg1;
                this.version = visitor.a(this.version != 0, this.version, other.version != 0, other.version);
                // A present meta on both sides is merged recursively, not replaced.
                this.meta = visitor.a(this.meta, other.meta);
                ek.k_2.h_2 visitorInstance = ek.k_2.h_2.bbz;
                return this;
            case MERGE_FROM_STREAM:
                ek.f_2 input = (ek.f_2) arg0;
                ek.i_2 extensionRegistry = (ek.i_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.version = input.Js();
                            } else if (tag != 18) {
                                if (!input.dW(tag)) {
                                    done = true;
                                }
                            } else {
                                // an already present meta is merged with the parsed one
                                LabeledOptions.Builder builder = this.meta != null ? this.meta.JR() : null;
                                this.meta = input.a(LabeledOptions.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.c(this.meta);
                                    this.meta = (LabeledOptions) builder.JX();
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (ek.m_2 e) {
                        throw new RuntimeException(e.r(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new ek.m_2(e2.getMessage()).r(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Header.class) {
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
        DEFAULT_INSTANCE.makeImmutable();
    }
}
