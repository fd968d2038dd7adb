/*
 * A protobuf-lite message pairing a UTF-8 label (field 1) with an optional nested KeyValue (field
 * 2), with encoding and decoding written by hand. writeTo and getSerializedSize emit the label
 * only when it is non-empty and the options only when the reference is non-null. parseFrom goes
 * through the default instance's parser into the MERGE_FROM_STREAM branch, which reads the label
 * strictly and merges repeated options entries.
 */
package app.protocol;

import java.io.IOException;

public final class LabeledOptions extends com.google.protobuf.GeneratedMessageLite<LabeledOptions, LabeledOptions.Builder>
        implements LabeledOptionsOrBuilder {
    private static final LabeledOptions defaultInstance = new LabeledOptions();
    private static volatile com.google.protobuf.Parser<LabeledOptions> parserCache;
    private KeyValue options_;
    /**
     * Starts as the empty string and the setters here never make it null; the isEmpty tests in
     * writeTo, getSerializedSize and VISIT depend on that.
     */
    private String label_ = "";

    static {
        defaultInstance.makeImmutable();
    }

    private LabeledOptions() {
    }

    public static LabeledOptions getDefaultInstance() {
        return defaultInstance;
    }

    public static com.google.protobuf.Parser<LabeledOptions> parser() {
        return defaultInstance.getParserForType();
    }

    public String getLabel() {
        return this.label_;
    }

    public KeyValue getOptions() {
        // A null field means absent, and the KeyValue default stands in so callers need no null
        // check.
        return this.options_ == null ? KeyValue.getDefaultInstance() : this.options_;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Proto3 rule: the empty string is the default and is not written.
        if (!this.label_.isEmpty()) {
            output.writeString(1, this.label_);
        }
        if (this.options_ != null) {
            output.writeMessage(2, this.options_);
        }
    }

    @Override
    public int getSerializedSize() {
        int result;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.label_.isEmpty()) {
            // For example, label "ab" costs 1 tag byte, 1 length byte and 2 content bytes, 4 in
            // all.
            size = com.google.protobuf.CodedOutputStream.computeStringSize(1, this.getLabel());
        }
        result = size;
        // result starts as size so that an absent options adds nothing. Options set to an empty
        // KeyValue still add 2 bytes (tag 18, length 0).
        if (this.options_ != null) {
            result = size + com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.getOptions());
        }
        // The cached value is returned early on later calls, as long as it is not -1.
        this.memoizedSerializedSize = result;
        return result;
    }

    public static LabeledOptions parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        // Delegates to the library's default-instance parse. Malformed input surfaces as
        // InvalidProtocolBufferException rather than the RuntimeException used inside
        // dynamicMethod.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                // Double-checked locking on the class, paired with the volatile field, so the
                // parser is built at most once.
                if (parserCache == null) {
                    synchronized (LabeledOptions.class) {
                        if (parserCache == null) {
                            parserCache = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<LabeledOptions>(defaultInstance);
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
                // Tag 10 is the label (field 1), tag 18 the options message (field 2).
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 means the input or the enclosing length-limited region has
                        // ended.
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 10) {
                            if (tag != 18) {
                                // Unknown fields are skipped and the loop stops when skipField
                                // reports an end-group tag.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                            KeyValue.Builder optionsBuilder = null;
                            // When options arrive twice, the second entry is merged onto a builder
                            // copy of the first, so earlier fields are kept unless the later entry
                            // sets them.
                            if (this.options_ != null) {
                                optionsBuilder = this.options_.toBuilder();
                            }
                            this.options_ = input.readMessage(KeyValue.parser(), extensionRegistry);
                            if (optionsBuilder != null) {
                                optionsBuilder.mergeFrom(this.options_);
                                this.options_ = optionsBuilder.buildPartial();
                            }
                            continue;
                        }
                        // The strict read rejects invalid UTF-8 with
                        // InvalidProtocolBufferException, and a later field-1 entry replaces an
                        // earlier one.
                        this.label_ = input.readStringRequireUtf8();
                    }
                    catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the partly
                        // parsed message travels with the cause.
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
                LabeledOptions other = (LabeledOptions) arg1;
                // Emptiness stands in for presence, so an empty label in either message counts as
                // unset.
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.options_ = visitor.visitMessage(this.options_, other.options_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new LabeledOptions();
            }
            // Both fields are immutable references, so MAKE_IMMUTABLE has nothing to freeze and
            // falls through to return null.
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    /**
     * No setters are declared; the builder is only created through NEW_BUILDER or toBuilder,
     * seeded from the default instance.
     */
    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<LabeledOptions, Builder>
            implements LabeledOptionsOrBuilder {
        private Builder() {
            super(defaultInstance);
        }
    }

}
