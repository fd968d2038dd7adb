/*
 * Defines a protobuf-lite message with an int version (field 1) and an optional nested Label
 * (field 2). EnvelopeBuilder's setters copy the message then call the private mutators, while
 * parseFrom and the stream branch of dynamicMethod build instances from bytes. label stays null
 * until set or parsed, which is how writeTo and getSerializedSize tell an absent label from an
 * empty one. A second field 2 record in the input is merged into the label already read.
 */
package app.protocol;

import java.io.IOException;

public final class Envelope extends com.google.protobuf.GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements EnvelopeOrBuilder {
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    private static volatile com.google.protobuf.Parser<Envelope> PARSER;
    /**
     * Null means absent; getLabel hides this by returning Label's shared default, so test the
     * field itself for presence.
     */
    private Label label;
    private int version;

    public static final class EnvelopeBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<Envelope, EnvelopeBuilder> implements EnvelopeOrBuilder {
        private EnvelopeBuilder() {
            super(Envelope.DEFAULT_INSTANCE);
        }

        public EnvelopeBuilder setVersion(int value) {
            copyOnWrite();
            this.instance.setVersion(value);
            return this;
        }

        public EnvelopeBuilder setLabel(Label value) {
            copyOnWrite();
            this.instance.setLabel(value);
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

    public Label getLabel() {
        // Never returns null, so callers can read getText on the result without checking.
        return this.label == null ? Label.getDefaultInstance() : this.label;
    }

    /**
     * Rejects null, so a label once set cannot be cleared through the builder.
     */
    private void setLabel(Label value) {
        if (value != null) {
            this.label = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Zero is the default and is left out, so a parsed message with no field 1 reads back as
        // version 0.
        if (this.version != 0) {
            output.writeInt32(1, this.version);
        }
        // Presence rather than content decides: a set but empty Label still writes tag 18 and
        // length 0, two bytes in all.
        if (this.label != null) {
            output.writeMessage(2, getLabel());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.version != 0) {
            size = com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.version);
        }
        if (this.label != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getLabel());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Malformed input, including invalid UTF-8 in the label text, ends in
     * InvalidProtocolBufferException.
     */
    public static Envelope parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EnvelopeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Envelope other = (Envelope) arg1;
                this.version = visitor.visitInt(this.version != 0, this.version, other.version != 0, other.version);
                // Under the merge visitor a present other label is merged into this one field by
                // field rather than replacing it.
                this.label = visitor.visitMessage(this.label, other.label);
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited;
                            // 0 marks end of input.
                            if (tag == 8) {
                                this.version = input.readInt32();
                            } else if (tag != 18) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // an already present label is merged with the parsed one
                                Label.LabelBuilder builder = this.label != null ? this.label.toBuilder() : null;
                                // Example: two field 2 records with texts "a" then "" leave text
                                // "a", since merging keeps values the later record leaves at
                                // default.
                                this.label = input.readMessage(Label.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.label);
                                    this.label = builder.buildPartial();
                                }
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
                    synchronized (Envelope.class) {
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
        DEFAULT_INSTANCE.makeImmutable();
    }
}
