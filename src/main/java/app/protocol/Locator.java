package app.protocol;

import java.io.IOException;

/**
 * A message with no fields of its own: an Item's location, present or absent.
 */
public final class Locator extends ek.k_2<Locator, Locator.Builder> implements ek.q_2 {
    private static volatile ek.s_2<Locator> PARSER;
    private static final Locator DEFAULT_INSTANCE;

    private Locator() {
    }

    public static final class Builder extends ek.k_2.a_2<Locator, Builder> implements ek.q_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public void a(ek.g_2 output) throws IOException {
    }

    public int getSerializedSize() {
        return 0;
    }

    // Handles the lite runtime's per-message operations.
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Locator();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM:
                ek.f_2 input = (ek.f_2) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Every field is unknown here and skipped.
                        int tag = input.Jn();
                        if (tag == 0 || !input.dW(tag)) {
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
                    synchronized (Locator.class) {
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
        Locator defaultInstance = new Locator();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static Locator getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ek.s_2<Locator> parser() {
        return DEFAULT_INSTANCE.JO();
    }
}
