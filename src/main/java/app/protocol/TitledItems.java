package app.protocol;

import java.io.IOException;
import java.util.List;

/**
 * A message with a string title in field 1 and a repeated Record in field 2, with one tag-18 entry
 * per item.
 */
public final class TitledItems extends ek.k_2<TitledItems, TitledItems.Builder>
        implements TitledItemsOrBuilder {
    private static final TitledItems defaultInstance = new TitledItems();
    private static volatile ek.s_2<TitledItems> parserCache;
    private int bitField0_;
    private ek.l_2.c_2<Record> items_;
    private String title_ = "";

    static {
        defaultInstance.makeImmutable();
    }

    private TitledItems() {
        // The list is set here, so getItems never returns null, even on the default instance.
        this.items_ = TitledItems.JS();
    }

    /**
     * Null records throw NullPointerException. Duplicates are kept, and each is written as its own
     * entry.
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
        return defaultInstance.JR();
    }

    /**
     * Null throws NullPointerException. An empty title is accepted but is not written.
     */
    private void setTitle(String value) {
        if (value != null) {
            this.title_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void a(ek.g_2 output) throws IOException {
        int i;
        if (!this.title_.isEmpty()) {
            output.e(1, this.getTitle());
        }
        // Items are written in list order, each as a separate field-2 entry. An empty list writes
        // nothing.
        for (i = 0; i < this.items_.size(); ++i) {
            output.a(2, this.items_.get(i));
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
            size = 0 + ek.g_2.f(1, this.getTitle());
        }
        for (i = 0; i < this.items_.size(); ++i) {
            // Adds one field-2 entry per item, mirroring the write loop. The two must stay in step
            // or the cached size will be wrong.
            size += ek.g_2.b(2, this.items_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    private void ensureItemsIsMutable() {
        // The parse loop repeats this check inline, so both places must change together.
        if (!this.items_.Je()) {
            this.items_ = ek.k_2.a(this.items_);
        }
    }

    public List<Record> getItems() {
        return this.items_;
    }

    public String getTitle() {
        return this.title_;
    }

    @Override
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (TitledItems.class) {
                        if (parserCache == null) {
                            parserCache = new ek.k_2.b_2<TitledItems>(defaultInstance);
                        }
                    }
                }
                return parserCache;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case MERGE_FROM_STREAM: {
                ek.f_2 input = (ek.f_2) arg0;
                ek.i_2 extensionRegistry = (ek.i_2) arg1;
                boolean done = false;
                // Tag 10 is the title (field 1), tag 18 one repeated item (field 2).
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 10) {
                            if (tag != 18) {
                                if (!input.dW(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                            if (!this.items_.Je()) {
                                this.items_ = ek.k_2.a(this.items_);
                            }
                            // Each tag-18 occurrence appends one Record, so repeated entries
                            // accumulate rather than replace.
                            this.items_.add(input.a(Record.parser(), extensionRegistry));
                            continue;
                        }
                        // A later tag 10 overwrites an earlier title.
                        this.title_ = input.Jq();
                    }
                    catch (ek.m_2 e) {
                        throw new RuntimeException(e.r(this));
                    }
                    catch (IOException e) {
                        throw new RuntimeException(new ek.m_2(e.getMessage()).r(this));
                    }
                }
                return defaultInstance;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                TitledItems other = (TitledItems) arg1;
                this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.items_ = visitor.a(this.items_, other.items_);
                if (visitor == ek.k_2.h_2.bbz) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MAKE_IMMUTABLE: {
                // The item list is made immutable along with the message itself.
                this.items_.makeImmutable();
                return null;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: 
        }
        return new TitledItems();
    }

    public static final class Builder
            extends ek.k_2.a_2<TitledItems, Builder>
            implements TitledItemsOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        /**
         * Builder setters call JV() before reaching bbs; new setters should keep that order.
         */
        public Builder setTitle(String value) {
            this.JV();
            ((TitledItems)this.bbs).setTitle(value);
            return this;
        }

        public Builder addItems(Record record) {
            this.JV();
            ((TitledItems)this.bbs).addItems(record);
            return this;
        }
    }

}
