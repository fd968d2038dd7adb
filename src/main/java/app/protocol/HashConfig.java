/*
 * A protobuf-lite message with two 32-bit integers, a hash type stored as a raw enum number, and a
 * nested KeyParams message, with its wire encoding written out by hand. writeTo and
 * getSerializedSize walk fields 1 to 4 in the same order and skip any field still at its default,
 * so an all-default instance encodes to zero bytes. Decoding happens in the MERGE_FROM_STREAM
 * branch of dynamicMethod, which fills `this` field by field. Getters never return null: an absent
 * params falls back to the KeyParams default, and an enum number with no constant maps to
 * UNRECOGNIZED.
 */
package app.protocol;

import java.io.IOException;

public final class HashConfig extends com.google.protobuf.GeneratedMessageLite<HashConfig, HashConfig.Builder>
        implements HashConfigOrBuilder {
    /**
     * The shared empty instance, frozen by the static block below. The parser, the Builder
     * constructor and other messages' getters for an absent config all start from it or fall back
     * to it.
     */
    private static final HashConfig defaultInstance = new HashConfig();
    /**
     * Created lazily in GET_PARSER. It is volatile so that the double-checked locking there hands
     * other threads a fully constructed parser.
     */
    private static volatile com.google.protobuf.Parser<HashConfig> parserCache;
    /**
     * Kept as the raw int rather than the enum. A number with no HashType constant is therefore
     * stored by the decoder and written back out by writeTo unchanged.
     */
    private int hashType_;
    private int major_;
    private int minor_;
    private KeyParams params_;

    static {
        defaultInstance.makeImmutable();
    }

    private HashConfig() {
    }

    public static HashConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static com.google.protobuf.Parser<HashConfig> parser() {
        return defaultInstance.getParserForType();
    }

    public int getMajor() {
        return this.major_;
    }

    public int getMinor() {
        return this.minor_;
    }

    public HashType getHashType() {
        // forNumber yields null for a number with no constant, and mapping that to UNRECOGNIZED
        // keeps null away from callers.
        HashType hashType = HashType.forNumber(this.hashType_);
        return hashType == null ? HashType.UNRECOGNIZED : hashType;
    }

    public KeyParams getParams() {
        // Presence is tracked by null, not by content. An unset params and one set to the empty
        // message read the same here, but they encode differently.
        return this.params_ == null ? KeyParams.getDefaultInstance() : this.params_;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Zero is the default and is left off the wire, so a reader cannot tell 0 from absent.
        if (this.major_ != 0) {
            output.writeInt32(1, this.major_);
        }
        if (this.minor_ != 0) {
            output.writeInt32(2, this.minor_);
        }
        // The default enum value is whatever number UNKNOWN_HASH carries, and that value is
        // omitted just like a zero integer.
        if (this.hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
            output.writeEnum(3, this.hashType_);
        }
        // The test is on the field, not its content. A params set to an empty message is still
        // written as two bytes: tag 34 and length 0.
        if (this.params_ != null) {
            output.writeMessage(4, this.getParams());
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks the size as not yet computed. Any other value is returned unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.major_ != 0) {
            // Plain assignment works because size is 0 at this point. For example, major 1 costs
            // one tag byte plus one varint byte, 2 in all, while a negative major costs 11 because
            // negative int32 values are sign-extended to ten varint bytes.
            size = com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.major_);
        }
        if (this.minor_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.minor_);
        }
        if (this.hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(3, this.hashType_);
        }
        if (this.params_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, this.getParams());
        }
        // Cached so later writeTo and length-prefix calls skip the recount.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The protobuf-lite base class routes every generic operation through this switch.
        // Operations with no case throw, and MAKE_IMMUTABLE leaves the switch and returns null.
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                // Double-checked locking: the unsynchronized read serves the common case, and the
                // second check under the class lock stops two threads from each creating a parser.
                if (parserCache == null) {
                    synchronized (HashConfig.class) {
                        if (parserCache == null) {
                            parserCache = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<HashConfig>(defaultInstance);
                        }
                    }
                }
                return parserCache;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case MERGE_FROM_STREAM: {
                // arg0 is the source stream and arg1 the extension registry, which is passed down
                // to the nested KeyParams parse.
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Tags 8 and 16 are the two integers, 24 the hash type, 34 the params message.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of the input or of the enclosing
                        // length-limited region.
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 8) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    if (tag != 34) {
                                        // Unknown tags are skipped. skipField returns false on an
                                        // end-group tag, which ends this message's loop.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        continue;
                                    }
                                    KeyParams.Builder paramsBuilder = null;
                                    // A second field-4 entry merges into the first instead of
                                    // replacing it. The old value goes into a builder and the new
                                    // one is merged on top, so fields set only in the earlier
                                    // entry survive.
                                    if (this.params_ != null) {
                                        paramsBuilder = this.params_.toBuilder();
                                    }
                                    this.params_ = input.readMessage(KeyParams.parser(), extensionRegistry);
                                    if (paramsBuilder != null) {
                                        paramsBuilder.mergeFrom(this.params_);
                                        this.params_ = paramsBuilder.buildPartial();
                                    }
                                    continue;
                                }
                                // Stored without any range check.
                                this.hashType_ = input.readEnum();
                                continue;
                            }
                            this.minor_ = input.readInt32();
                            continue;
                        }
                        // A repeated scalar entry overwrites the earlier one, so the last field-1
                        // value wins.
                        this.major_ = input.readInt32();
                    }
                    catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors travel
                        // inside a RuntimeException, with the partly filled message attached to
                        // the cause.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    }
                    catch (IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException with the same
                        // message text, so both paths carry one exception type.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in `this`; the value returned is only the shared default
                // instance.
                return defaultInstance;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                HashConfig other = (HashConfig) arg1;
                // The presence flags passed to the visitor are the non-zero tests, so a zero
                // counts as unset for both sides.
                this.major_ = visitor.visitInt(this.major_ != 0, this.major_, other.major_ != 0, other.major_);
                this.minor_ = visitor.visitInt(this.minor_ != 0, this.minor_, other.minor_ != 0, other.minor_);
                this.hashType_ = visitor.visitInt(this.hashType_ != 0, this.hashType_, other.hashType_ != 0, other.hashType_);
                this.params_ = visitor.visitMessage(this.params_, other.params_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new HashConfig();
            }
            // No field here holds a mutable container, so nothing needs freezing.
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    /**
     * Declares no setters. It gives NEW_BUILDER and toBuilder, which the nested-message merge
     * above uses, a concrete type seeded from the default instance.
     */
    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<HashConfig, Builder>
            implements HashConfigOrBuilder {
        private Builder() {
            super(defaultInstance);
        }
    }

}
