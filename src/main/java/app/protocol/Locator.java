/*
 * A field-less protobuf-lite message whose runtime hooks are spelled out in dynamicMethod.
 * Serializing it yields nothing, and a parse consumes the input by skipping each tag it meets. The
 * static initializer assigns and freezes the shared default instance, and the builder and parser
 * both depend on it existing first.
 */
package app.protocol;

import java.io.IOException;

/**
 * A message with no fields of its own: an Item's location, present or absent.
 */
public final class Locator extends com.google.protobuf.GeneratedMessageLite<Locator, Locator.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Created lazily by GET_PARSER; being volatile makes the published parser visible across
     * threads.
     */
    private static volatile com.google.protobuf.Parser<Locator> PARSER;
    /**
     * The immutable empty Locator that every builder and the parser start from.
     */
    private static final Locator DEFAULT_INSTANCE;

    /**
     * Private, so new instances come only through the runtime hooks below.
     */
    private Locator() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Locator, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
    }

    /**
     * Has to agree with writeTo, which emits no bytes, so the size is 0.
     */
    public int getSerializedSize() {
        return 0;
    }

    // Handles the lite runtime's per-message operations.
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Locator();
            // Any non-null reply signals an initialized message, which is always true with no
            // required fields.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                boolean done = false;
                // The loop exits on tag 0 at end of input, or when skipField meets an end-group
                // tag and returns false.
                while (!done) {
                    try {
                        // Every field is unknown here and skipped.
                        int tag = input.readTag();
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain IO failures are first turned into InvalidProtocolBufferException,
                        // so callers see one exception type.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Reached by falling through from a merge as well, which therefore also returns the
            // default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Locator.class) {
                        // A second null test inside the lock keeps concurrent callers from
                        // creating two parsers.
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static com.google.protobuf.Parser<Locator> parser() {
        // Goes through getParserForType, which in turn asks dynamicMethod for GET_PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
