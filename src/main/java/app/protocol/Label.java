package app.protocol;

import java.io.IOException;

/**
 * Message with a single string field, text (field 1).
 */
public final class Label extends ek.k_2<Label, Label.LabelBuilder> implements LabelOrBuilder {
    private static final Label DEFAULT_INSTANCE = new Label();
    private static volatile ek.s_2<Label> PARSER;
    /**
     * Never null. The empty string is the unset value and is not serialized.
     */
    private String text = "";

    public static final class LabelBuilder extends ek.k_2.a_2<Label, LabelBuilder> implements LabelOrBuilder {
        private LabelBuilder() {
            super(Label.DEFAULT_INSTANCE);
        }
    }

    private Label() {
    }

    public String getText() {
        return this.text;
    }

    @Override // ek.q_2
    public void a(ek.g_2 output) throws IOException {
        // An empty text writes nothing, so a default Label serializes to zero bytes.
        if (!this.text.isEmpty()) {
            output.e(1, getText());
        }
    }

    @Override // ek.q_2
    public int getSerializedSize() {
        // The size is cached after the first call. The value -1 means not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.text.isEmpty()) {
            size2 = 0 + ek.g_2.f(1, getText());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static Label parseFrom(ek.e_2 data) throws ek.m_2 {
        return ek.k_2.a(DEFAULT_INSTANCE, data);
    }

    @Override // ek.k_2
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Label();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new LabelBuilder();
            case VISIT:
                // In a merge, the other text replaces this one only when it is non-empty.
                this.text = ((ek.k_2.j_2) arg0).a(!this.text.isEmpty(), this.text, !((Label) arg1).text.isEmpty(), ((Label) arg1).text);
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
                            // Tag 10 is field 1, length-delimited. Any other tag is skipped.
                            if (tag != 10) {
                                if (!input.dW(tag)) {
                                    done = true;
                                }
                            } else {
                                this.text = input.Jq();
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
                    synchronized (Label.class) {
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

    public static Label getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ek.s_2<Label> parser() {
        return DEFAULT_INSTANCE.JO();
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }
}
