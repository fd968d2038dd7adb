/*
 * Defines a protobuf-lite message holding an int version (field 1) and a repeated list of Entry
 * messages (field 2), where each Entry carries a name, a status enum, a rank and a prefix enum.
 * Messages are assembled through ListBuilder and Entry.EntryBuilder, whose setters copy the
 * instance before calling the private mutators, so a message already built is not changed
 * afterwards. writeTo and getSerializedSize both skip default-valued fields and must agree byte
 * for byte. dynamicMethod serves the runtime's creating, freezing, merging and parsing through a
 * shared, frozen DEFAULT_INSTANCE.
 */
package app.protocol;

import java.io.IOException;

public final class EntryList extends com.google.protobuf.GeneratedMessageLite<EntryList, EntryList.ListBuilder> implements ListOrBuilder {
    /**
     * Created lazily under a class lock in the GET_PARSER branch; volatile so the double-checked
     * read sees a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<EntryList> PARSER;
    /**
     * Shared empty message used as the builder prototype and parser template; frozen by the static
     * block at the end of the class.
     */
    private static final EntryList DEFAULT_INSTANCE = new EntryList();
    /**
     * Field 1; zero is the default, is never written, and after parsing cannot be told apart from
     * an absent field.
     */
    private int version;
    private int bitField0_;
    /**
     * Starts as the shared unmodifiable empty list; ensureEntriesMutable and the stream parser
     * swap in a mutable copy before the first add.
     */
    private com.google.protobuf.Internal.ProtobufList<Entry> entries = emptyProtobufList();

    public interface EntryOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    /**
     * Nested message whose four scalar fields are written as fields 1 to 4 and read back by the
     * tag chain in its own dynamicMethod.
     */
    public static final class Entry extends com.google.protobuf.GeneratedMessageLite<Entry, Entry.EntryBuilder> implements EntryOrBuilder {
        private static final Entry DEFAULT_INSTANCE = new Entry();
        private static volatile com.google.protobuf.Parser<Entry> PARSER;
        private int prefix;
        private int rank;
        private int status;
        /**
         * Defaults to the empty string rather than null, so writeTo and getSerializedSize can call
         * isEmpty without a null check.
         */
        private String name = "";
        private Entry() {
        }

        public String getName() {
            return this.name;
        }

        /**
         * Rejects null so name is never null; reachable only through EntryBuilder.setName.
         */
        private void setName(String name) {
            if (name == null) {
                throw new NullPointerException();
            }
            this.name = name;
        }

        /**
         * Only the enum's wire number is stored, so a number read from the stream is kept as an
         * int whether or not it matches a constant.
         */
        private void setStatus(Status value) {
            if (value != null) {
                this.status = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * No range check: any int, negative included, is accepted and later encoded.
         */
        private void setRank(int value) {
            this.rank = value;
        }

        private void setPrefix(Prefix value) {
            if (value != null) {
                this.prefix = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // Fields equal to their defaults are omitted, so an Entry with only rank 5 writes just
            // two bytes: tag 24 (field 3, varint) then 5.
            if (!this.name.isEmpty()) {
                output.writeString(1, getName());
            }
            if (this.status != Status.UNKNOWN_STATUS.getNumber()) {
                output.writeEnum(2, this.status);
            }
            if (this.rank != 0) {
                output.writeInt32(3, this.rank);
            }
            if (this.prefix != Prefix.UNKNOWN_PREFIX.getNumber()) {
                output.writeEnum(4, this.prefix);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; otherwise the stored total is returned without walking
            // the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.name.isEmpty()) {
                // Worked example: name "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4,
                // and rank 5 adds 2 more for 6 in all; a negative rank is sign-extended to a
                // 10-byte varint and so costs 11.
                size = com.google.protobuf.CodedOutputStream.computeStringSize(1, getName());
            }
            if (this.status != Status.UNKNOWN_STATUS.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, this.status);
            }
            if (this.rank != 0) {
                size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, this.rank);
            }
            if (this.prefix != Prefix.UNKNOWN_PREFIX.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(4, this.prefix);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Starts from the frozen default, so each new builder begins with all four fields at their
         * defaults.
         */
        public static EntryBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Entry();
                case IS_INITIALIZED:
                    // A non-null result tells the runtime the message is initialized; there are no
                    // required fields to check.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new EntryBuilder();
                case VISIT:
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    Entry other = (Entry) arg1;
                    // Presence flags are built from the non-default test, so under the merge
                    // visitor this value is kept when other's is empty or zero.
                    this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    this.status = visitor.visitInt(this.status != 0, this.status, other.status != 0, other.status);
                    this.rank = visitor.visitInt(this.rank != 0, this.rank, other.rank != 0, other.rank);
                    this.prefix = visitor.visitInt(this.prefix != 0, this.prefix, other.prefix != 0, other.prefix);
                    return this;
                case MERGE_FROM_STREAM:
                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is field number shifted left 3 bits ORed with the wire type:
                            // 10 is field 1 length-delimited, 16, 24 and 32 are fields 2, 3 and 4
                            // as varints; 0 marks end of input.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 16) {
                                        if (tag != 24) {
                                            if (tag != 32) {
                                                // Unrecognised fields are skipped and dropped;
                                                // skipField returns false on an end-group tag, which
                                                // ends this message.
                                                if (!input.skipField(tag)) {
                                                    done = true;
                                                }
                                            } else {
                                                this.prefix = input.readEnum();
                                            }
                                        } else {
                                            this.rank = input.readInt32();
                                        }
                                    } else {
                                        this.status = input.readEnum();
                                    }
                                } else {
                                    this.name = input.readStringRequireUtf8();
                                }
                            } else {
                                done = true;
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse failures are
                            // wrapped in a RuntimeException carrying the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Entry.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only after MERGE_FROM_STREAM breaks out of the switch; every other case
            // returns or throws directly.
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<Entry> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class EntryBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<Entry, EntryBuilder> implements EntryOrBuilder {
            private EntryBuilder() {
                super(Entry.DEFAULT_INSTANCE);
            }

            /**
             * Each setter copies the instance before changing it, so an Entry already built from
             * this builder keeps its old values.
             */
            public EntryBuilder setName(String name) {
                copyOnWrite();
                this.instance.setName(name);
                return this;
            }

            public EntryBuilder setStatus(Status value) {
                copyOnWrite();
                this.instance.setStatus(value);
                return this;
            }

            public EntryBuilder setRank(int value) {
                copyOnWrite();
                this.instance.setRank(value);
                return this;
            }

            public EntryBuilder setPrefix(Prefix value) {
                copyOnWrite();
                this.instance.setPrefix(value);
                return this;
            }
        }

        static {
            // Freezes the shared default so the prototype handed to builders and parsers is not
            // altered through them.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    private EntryList() {
    }

    private void setVersion(int value) {
        this.version = value;
    }

    /**
     * Copy on first write: both the initial empty list and a list frozen by MAKE_IMMUTABLE are
     * unmodifiable.
     */
    private void ensureEntriesMutable() {
        if (!this.entries.isModifiable()) {
            this.entries = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.entries);
        }
    }

    /**
     * Rejects null, so writeTo and getSerializedSize never meet a null element.
     */
    private void addEntry(Entry value) {
        if (value != null) {
            ensureEntriesMutable();
            this.entries.add(value);
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Each entry is written as its own length-delimited field 2 record in list order; an empty
        // list writes nothing for field 2.
        if (this.version != 0) {
            output.writeInt32(1, this.version);
        }
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            output.writeMessage(2, this.entries.get(i2));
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
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            // Each entry costs a tag byte, a length varint and its own size, so an Entry of 6
            // bytes adds 8.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.entries.get(i2));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ListBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class ListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<EntryList, ListBuilder> implements ListOrBuilder {
        private ListBuilder() {
            super(EntryList.DEFAULT_INSTANCE);
        }

        public ListBuilder setVersion(int value) {
            copyOnWrite();
            this.instance.setVersion(value);
            return this;
        }

        public ListBuilder addEntry(Entry value) {
            // copyOnWrite copies the instance first, so a message already returned by build keeps
            // its old list.
            copyOnWrite();
            this.instance.addEntry(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EntryList();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list forces later adds through mutableCopy instead of altering a
                // message that may be shared.
                this.entries.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ListBuilder();
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                EntryList other = (EntryList) arg1;
                this.version = visitor.visitInt(this.version != 0, this.version, other.version != 0, other.version);
                // The merge visitor appends other's entries after this message's own instead of
                // replacing them.
                this.entries = visitor.visitList(this.entries, other.entries);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint; tag 18 is field 2 length-delimited,
                            // read as one Entry and appended, so repeated records accumulate in
                            // stream order.
                            if (tag == 8) {
                                this.version = input.readInt32();
                            } else if (tag != 18) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                if (!this.entries.isModifiable()) {
                                    this.entries = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.entries);
                                }
                                this.entries.add(input.readMessage(Entry.parser(), extensionRegistry));
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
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
                    synchronized (EntryList.class) {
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

    public static EntryList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The parser comes from dynamicMethod's GET_PARSER branch and is cached there after the first
     * request.
     */
    public static com.google.protobuf.Parser<EntryList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }
}
