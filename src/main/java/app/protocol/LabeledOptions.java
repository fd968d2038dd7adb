package app.protocol;

import java.io.IOException;

/**
 * A message with a string label in field 1 and a KeyValue in field 2. Unset fields are left off
 * the wire, so an all-default instance encodes to zero bytes.
 */
public final class LabeledOptions extends ek.k_2<LabeledOptions, LabeledOptions.Builder>
        implements LabeledOptionsOrBuilder {
    private static final LabeledOptions defaultInstance = new LabeledOptions();
    /**
     * Volatile so that the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile ek.s_2<LabeledOptions> parserCache;
    private KeyValue options_;
    private String label_ = "";

    static {
        // The one shared default is made immutable at class load, because getters for absent
        // message fields hand it out.
        defaultInstance.makeImmutable();
    }

    private LabeledOptions() {
    }

    public static LabeledOptions getDefaultInstance() {
        return defaultInstance;
    }

    public static ek.s_2<LabeledOptions> parser() {
        return defaultInstance.JO();
    }

    public String getLabel() {
        return this.label_;
    }

    /**
     * Never returns null: an unset options field reads as KeyValue's default instance.
     */
    public KeyValue getOptions() {
        KeyValue keyValue = this.options_;
        return keyValue == null ? KeyValue.getDefaultInstance() : keyValue;
    }

    @Override
    public void a(ek.g_2 output) throws IOException {
        // An empty label is not written, so "" and an unset label encode the same.
        if (!this.label_.isEmpty()) {
            output.e(1, this.label_);
        }
        if (this.options_ != null) {
            output.a(2, this.options_);
        }
    }

    @Override
    public int getSerializedSize() {
        int result;
        // -1 marks the size as not yet computed. The result is cached, so these conditions must
        // match the writer's exactly.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.label_.isEmpty()) {
            size = 0 + ek.g_2.f(1, this.getLabel());
        }
        result = size;
        if (this.options_ != null) {
            result = size + ek.g_2.b(2, this.getOptions());
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    public static LabeledOptions parseFrom(ek.e_2 data) throws ek.m_2 {
        return ek.k_2.a(defaultInstance, data);
    }

    @Override
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (LabeledOptions.class) {
                        // Checked again under the lock so two racing threads do not both build a
                        // parser.
                        if (parserCache == null) {
                            parserCache = new ek.k_2.b_2<LabeledOptions>(defaultInstance);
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
                // Tag 10 is the label (field 1), tag 18 the options message (field 2).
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
                            // Under the protobuf wire rules a singular message field seen twice is
                            // merged. That is why the earlier value is captured before the new one
                            // is read.
                            KeyValue.Builder optionsBuilder = null;
                            if (this.options_ != null) {
                                optionsBuilder = this.options_.JR();
                            }
                            this.options_ = input.a(KeyValue.parser(), extensionRegistry);
                            if (optionsBuilder != null) {
                                optionsBuilder.c(this.options_);
                                this.options_ = (KeyValue) optionsBuilder.JX();
                            }
                            continue;
                        }
                        // A later tag 10 overwrites an earlier label.
                        this.label_ = input.Jq();
                    }
                    catch (ek.m_2 e) {
                        // Parse errors leave as unchecked exceptions. IO errors are first wrapped
                        // in the parse exception type.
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
                LabeledOptions other = (LabeledOptions) arg1;
                // A label counts as present only when it is non-empty, the same test the writer
                // uses.
                this.label_ = visitor.a(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.options_ = visitor.a(this.options_, other.options_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new LabeledOptions();
            }
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    public static final class Builder
            extends ek.k_2.a_2<LabeledOptions, Builder>
            implements LabeledOptionsOrBuilder {
        private Builder() {
            super(defaultInstance);
        }
    }

}
