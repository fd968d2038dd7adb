/*
 * Defines a protobuf-lite message with a single UTF-8 text field (field 1), nested inside Envelope
 * and also parseable on its own through parseFrom. LabelBuilder exposes no setters, so a Label
 * with text comes from parsing or merging rather than from the builder. writeTo and
 * getSerializedSize skip an empty text, and the stream branch of dynamicMethod reads field 1 back
 * while skipping every other tag.
 */
package app.protocol;

import java.io.IOException;

public final class Label extends com.google.protobuf.GeneratedMessageLite<Label, Label.LabelBuilder> implements LabelOrBuilder {
    private static final Label DEFAULT_INSTANCE = new Label();
    private static volatile com.google.protobuf.Parser<Label> PARSER;
    /**
     * Empty string, never null; an empty text is both the default and what an input without field
     * 1 parses to.
     */
    private String text = "";

    public static final class LabelBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<Label, LabelBuilder> implements LabelOrBuilder {
        private LabelBuilder() {
            super(Label.DEFAULT_INSTANCE);
        }
    }

    private Label() {
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Example: text "hi" encodes as tag byte 10, length 2 and the two characters, 4 bytes,
        // matching getSerializedSize.
        if (!this.text.isEmpty()) {
            output.writeString(1, getText());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.text.isEmpty()) {
            size = com.google.protobuf.CodedOutputStream.computeStringSize(1, getText());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Label parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                // Presence flags come from the non-empty test, so under the merge visitor an empty
                // other text leaves this text unchanged.
                this.text = ((com.google.protobuf.GeneratedMessageLite.Visitor) arg0).visitString(!this.text.isEmpty(), this.text, !((Label) arg1).text.isEmpty(), ((Label) arg1).text);
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Only tag 10 (field 1, length-delimited) is kept;
                            // readStringRequireUtf8 throws on invalid UTF-8, which is wrapped
                            // below.
                            if (tag != 10) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                this.text = input.readStringRequireUtf8();
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so failures are wrapped
                        // with the partly parsed message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Label.class) {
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

    /**
     * Shared frozen instance that Envelope.getLabel returns when no label is set.
     */
    public static Label getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<Label> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }
}
