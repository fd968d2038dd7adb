/*
 * A protobuf-lite message with a UTF-8 title (field 1) and a repeated list of Record items (field
 * 2), edited only through its Builder. Items live in a ProtobufList that starts as the shared
 * empty list and is copied into a mutable list on the first add, either from the builder or while
 * parsing. writeTo and getSerializedSize emit the title when non-empty, then one field-2 entry per
 * item in list order. MAKE_IMMUTABLE freezes the list, so a message's items cannot change
 * afterwards.
 */
package app.protocol;

import java.io.IOException;
import java.util.List;

public final class TitledItems extends com.google.protobuf.GeneratedMessageLite<TitledItems, TitledItems.Builder>
        implements TitledItemsOrBuilder {
    private static final TitledItems defaultInstance = new TitledItems();
    private static volatile com.google.protobuf.Parser<TitledItems> parserCache;
    /**
     * Only the merging branch of VISIT touches these flags, combining them with OR.
     */
    private int bitField0_;
    /**
     * Either a frozen list or a modifiable copy. Every write path checks isModifiable first and
     * copies when needed.
     */
    private com.google.protobuf.Internal.ProtobufList<Record> items_;
    private String title_ = "";

    static {
        defaultInstance.makeImmutable();
    }

    private TitledItems() {
        // The shared empty list cannot be modified, which is why the first add must copy it.
        this.items_ = TitledItems.emptyProtobufList();
    }

    /**
     * A null record throws NullPointerException before the list is touched. Otherwise the list
     * grows by one at its end.
     */
    private void addItems(Record record) {
        if (record != null) {
            this.ensureItemsIsMutable();
            this.items_.add(record);
            return;
        }
        throw new NullPointerException();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, so a new builder holds an empty title and no items.
        return defaultInstance.toBuilder();
    }

    /**
     * A null value throws NullPointerException; the empty string is accepted and is then omitted
     * on the wire.
     */
    private void setTitle(String value) {
        if (value != null) {
            this.title_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        int i;
        if (!this.title_.isEmpty()) {
            output.writeString(1, this.getTitle());
        }
        // Each item is its own length-delimited field-2 entry, and an empty list writes nothing.
        for (i = 0; i < this.items_.size(); ++i) {
            output.writeMessage(2, this.items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int i;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.title_.isEmpty()) {
            size = com.google.protobuf.CodedOutputStream.computeStringSize(1, this.getTitle());
        }
        // For example, title "ab" with two empty items is 4 + 2 + 2 = 8 bytes: each empty item is
        // a tag byte plus a zero length byte.
        for (i = 0; i < this.items_.size(); ++i) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.items_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * A mutable copy replaces a frozen list, so a message that is already built never changes
     * under its builder.
     */
    private void ensureItemsIsMutable() {
        if (!this.items_.isModifiable()) {
            this.items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.items_);
        }
    }

    /**
     * Returns the internal list itself. Once MAKE_IMMUTABLE has run, writes through it are
     * rejected by the frozen list.
     */
    public List<Record> getItems() {
        return this.items_;
    }

    public String getTitle() {
        return this.title_;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (TitledItems.class) {
                        if (parserCache == null) {
                            parserCache = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<TitledItems>(defaultInstance);
                        }
                    }
                }
                return parserCache;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Tag 10 is the title (field 1), tag 18 one repeated item (field 2).
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 marks the end of input or of the enclosing length-limited
                        // region.
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 10) {
                            if (tag != 18) {
                                // Unknown tags are skipped; an end-group tag stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                            // The same copy-if-frozen rule as ensureItemsIsMutable, applied before
                            // the first appended item.
                            if (!this.items_.isModifiable()) {
                                this.items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            // Each field-2 entry is parsed on its own and appended. Unlike single
                            // message fields, entries are never merged, so duplicates stay as
                            // separate items.
                            this.items_.add(input.readMessage(Record.parser(), extensionRegistry));
                            continue;
                        }
                        // The strict UTF-8 read rejects invalid bytes, and a later title entry
                        // replaces the earlier one.
                        this.title_ = input.readStringRequireUtf8();
                    }
                    catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // partially filled message is attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return defaultInstance;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                TitledItems other = (TitledItems) arg1;
                // Emptiness stands in for presence, so an empty title never counts as set.
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.items_ = visitor.visitList(this.items_, other.items_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list in place. Any later write through getItems or a stale reference
                // is rejected.
                this.items_.makeImmutable();
                return null;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            // NEW_MUTABLE_INSTANCE has no body of its own; it leaves the switch and reaches the
            // return below, which builds a fresh instance with an empty list.
            case NEW_MUTABLE_INSTANCE: 
        }
        return new TitledItems();
    }

    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<TitledItems, Builder>
            implements TitledItemsOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        /**
         * Builder setters call copyOnWrite() before reaching instance; new setters should keep that order.
         */
        public Builder setTitle(String value) {
            this.copyOnWrite();
            this.instance.setTitle(value);
            return this;
        }

        /**
         * Mutates a private copy made by copyOnWrite, so messages already built from this builder
         * keep their item list.
         */
        public Builder addItems(Record record) {
            this.copyOnWrite();
            this.instance.addItems(record);
            return this;
        }
    }

}
