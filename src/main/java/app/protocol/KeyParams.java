/*
 * A protobuf-lite message with no fields, with the lite runtime's hooks written out by hand. It
 * encodes to zero bytes, and a parse reads and drops every field until the input ends. The runtime
 * reaches creation, builders, the default instance and the parser through dynamicMethod. The
 * static block must set and freeze the default instance before any of these run.
 */
package app.protocol;

import java.io.IOException;

/**
 * A message with no fields of its own: the key parameters of a HashConfig or a KeyEnvelope.
 */
public final class KeyParams extends com.google.protobuf.GeneratedMessageLite<KeyParams, KeyParams.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Built on the first GET_PARSER request; volatile lets other threads see a parser that one
     * thread published.
     */
    private static volatile com.google.protobuf.Parser<KeyParams> PARSER;
    /**
     * The frozen empty message that builders start from and the parser is built on.
     */
    private static final KeyParams DEFAULT_INSTANCE;

    private KeyParams() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<KeyParams, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
    }

    /**
     * Must match writeTo, which writes nothing: zero bytes.
     */
    public int getSerializedSize() {
        return 0;
    }

    // Handles the lite runtime's per-message operations.
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyParams();
            // A non-null answer means initialized, which always holds because no field is
            // required.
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
                // Ends at tag 0, the end of input, or when skipField returns false at an end-group
                // tag.
                while (!done) {
                    try {
                        // Every field is unknown here and skipped.
                        int tag = input.readTag();
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read message travels on the exception, which is wrapped
                        // unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // A merge falls through to this case, so it too answers with the default instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (KeyParams.class) {
                        // Checked again under the lock so that two racing threads don't each build
                        // a parser.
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
        KeyParams defaultInstance = new KeyParams();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<KeyParams> parser() {
        // getParserForType asks dynamicMethod for GET_PARSER, so this returns the same lazily
        // built parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
