/*
 * Defines a protobuf-lite message with an int version (field 1) and an optional nested
 * LabeledOptions value held in meta (field 2). HeaderBuilder's setters copy the message then call
 * the private mutators, while parseFrom and the stream branch of dynamicMethod fill instances from
 * bytes. meta stays null until set or parsed, and that null test alone decides whether field 2 is
 * written and counted. A repeated field 2 record in the input is merged into the meta already read
 * rather than replacing it.
 */
package app.protocol;

import java.io.IOException;

public final class Header extends com.google.protobuf.GeneratedMessageLite<Header, Header.HeaderBuilder> implements HeaderOrBuilder {
    private static final Header DEFAULT_INSTANCE = new Header();
    private static volatile com.google.protobuf.Parser<Header> PARSER;
    /**
     * Null means absent; getMeta returns LabeledOptions' shared default instead, so presence must
     * be tested on the field.
     */
    private LabeledOptions meta;
    private int version;

    public static final class HeaderBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<Header, HeaderBuilder> implements HeaderOrBuilder {
        private HeaderBuilder() {
            super(Header.DEFAULT_INSTANCE);
        }

        public HeaderBuilder setVersion(int value) {
            copyOnWrite();
            this.instance.setVersion(value);
            return this;
        }

        public HeaderBuilder setMeta(LabeledOptions value) {
            copyOnWrite();
            this.instance.setMeta(value);
            return this;
        }
    }

    private Header() {
    }

    /**
     * Returns 0 both when version was never set and when it was set to 0, since zero is never
     * written.
     */
    public int getVersion() {
        return this.version;
    }

    private void setVersion(int value) {
        this.version = value;
    }

    public LabeledOptions getMeta() {
        return this.meta == null ? LabeledOptions.getDefaultInstance() : this.meta;
    }

    /**
     * Rejects null, so meta once set cannot be cleared through the builder.
     */
    private void setMeta(LabeledOptions value) {
        if (value != null) {
            this.meta = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.version != 0) {
            output.writeInt32(1, this.version);
        }
        // A set meta is written even when it holds only defaults, as a field 2 record of length 0.
        if (this.meta != null) {
            output.writeMessage(2, getMeta());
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
        if (this.meta != null) {
            // Adds a tag byte, a length varint and the nested message's own size; a meta of 0
            // bytes still costs 2.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getMeta());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Malformed bytes end in InvalidProtocolBufferException instead of a partial Header.
     */
    public static Header parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HeaderBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Header other = (Header) arg1;
                this.version = visitor.visitInt(this.version != 0, this.version, other.version != 0, other.version);
                // Under the merge visitor a present other meta is merged into this one, and a null
                // one leaves this meta untouched.
                this.meta = visitor.visitMessage(this.meta, other.meta);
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
                            // anything else is skipped and 0 ends the loop.
                            if (tag == 8) {
                                this.version = input.readInt32();
                            } else if (tag != 18) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // an already present meta is merged with the parsed one
                                LabeledOptions.Builder builder = this.meta != null ? this.meta.toBuilder() : null;
                                this.meta = input.readMessage(LabeledOptions.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.meta);
                                    // buildPartial is used so the merged result is produced
                                    // without an initialization check.
                                    this.meta = builder.buildPartial();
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
                    synchronized (Header.class) {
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
