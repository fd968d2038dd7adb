package app.protocol;

import java.io.IOException;

/**
 * Message with an int version (field 1) and an optional Label sub-message (field 2).
 */
public final class Envelope extends ek.k_2<Envelope, Envelope.EnvelopeBuilder> implements EnvelopeOrBuilder {
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    private static volatile ek.s_2<Envelope> PARSER;
    /**
     * Null means the label was never set. This is different from a label set to its default value.
     */
    private Label label;
    private int version;

    public static final class EnvelopeBuilder extends ek.k_2.a_2<Envelope, EnvelopeBuilder> implements EnvelopeOrBuilder {
        private EnvelopeBuilder() {
            super(Envelope.DEFAULT_INSTANCE);
        }

        /**
         * Sets the version field of the message being built.
         */
        public EnvelopeBuilder setVersion2(int value) {
            JV();
            ((Envelope) this.bbs).setVersion(value);
            return this;
        }

        public EnvelopeBuilder setLabel(Label value) {
            JV();
            ((Envelope) this.bbs).setLabel(value);
            return this;
        }
    }

    private Envelope() {
    }

    public int getVersion() {
        return this.version;
    }

    private void setVersion(int value) {
        this.version = value;
    }

    /**
     * Never returns null. When no label is set, the shared default is returned, so use the field
     * itself to check presence.
     */
    public Label getLabel() {
        Label label2 = this.label;
        return label2 == null ? Label.getDefaultInstance() : label2;
    }

    private void setLabel(Label value) {
        if (value != null) {
            this.label = value;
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
        // The label is written whenever it was set, even if it is empty. Presence, not content,
        // decides this.
        if (this.label != null) {
            output.a(2, getLabel());
        }
    }

    @Override // ek.q_2
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        int i = this.version;
        if (i != 0) {
            size2 = 0 + ek.g_2.I(1, i);
        }
        if (this.label != null) {
            size2 += ek.g_2.b(2, getLabel());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static Envelope parseFrom(ek.e_2 data) throws ek.m_2 {
        return ek.k_2.a(DEFAULT_INSTANCE, data);
    }

    public static EnvelopeBuilder newBuilder() {
        return DEFAULT_INSTANCE.JR();
    }

    @Override // ek.k_2
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EnvelopeBuilder();
            case VISIT:
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                Envelope other = (Envelope) arg1;
                this.version = visitor.a(this.version != 0, this.version, other.version != 0, other.version);
                // In a merge, two present labels are merged recursively; if only one is present,
                // that one is kept.
                this.label = visitor.a(this.label, other.label);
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
                                // an already present label is merged with the parsed one
                                Label.LabelBuilder builder = this.label != null ? this.label.JR() : null;
                                this.label = input.a(Label.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.c(this.label);
                                    this.label = (Label) builder.JX();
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
                    synchronized (Envelope.class) {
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
