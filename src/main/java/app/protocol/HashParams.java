/*
 * Holds a minimum version, a maximum version and a hash type number as an immutable protobuf lite
 * message. writeTo emits only the fields that differ from their defaults, and getSerializedSize
 * measures and caches the same byte count. dynamicMethod answers the lite runtime's requests to
 * create, copy, parse and hand out a parser. The Builder has no setters, so values here come from
 * parsing through parser() or from defaultInstance.
 */
package app.protocol;

import java.io.IOException;

public final class HashParams extends com.google.protobuf.GeneratedMessageLite<HashParams, HashParams.Builder> implements HashParamsOrBuilder {
    private static volatile com.google.protobuf.Parser<HashParams> PARSER;
    private static final HashParams DEFAULT_INSTANCE;
    /**
     * Kept as the raw enum number, so a number HashType does not list still survives a parse and
     * is written back out.
     */
    private int hashType_;
    private int maxVersion_;
    private int minVersion_;

    private HashParams() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HashParams, Builder> implements HashParamsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public int getMinVersion() {
        return this.minVersion_;
    }

    public int getMaxVersion() {
        return this.maxVersion_;
    }

    public HashType getHashType() {
        // forNumber yields null for a number HashType does not list; such a value is reported as
        // UNRECOGNIZED, while the raw number stays in hashType_.
        HashType result = HashType.forNumber(this.hashType_);
        return result == null ? HashType.UNRECOGNIZED : result;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fields equal to their default are left out of the output; minVersion 0 writes nothing,
        // while minVersion 3 writes tag byte 8 and then 3.
        if (this.minVersion_ != 0) {
            output.writeInt32(1, this.minVersion_);
        }
        if (this.maxVersion_ != 0) {
            output.writeInt32(2, this.maxVersion_);
        }
        if (this.hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
            output.writeEnum(3, this.hashType_);
        }
    }

    public int getSerializedSize() {
        // -1 means the size is not yet computed; any other value is the figure cached by an
        // earlier call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: minVersion 1 and maxVersion 5, with the hash type left out, give 2 + 2 = 4
        // bytes, one tag byte and one value byte each.
        if (this.minVersion_ != 0) {
            size = com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.minVersion_);
        }
        if (this.maxVersion_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.maxVersion_);
        }
        if (this.hashType_ != HashType.UNKNOWN_HASH.getNumber()) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(3, this.hashType_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    // Handles the lite runtime's per-message operations.
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        HashParams other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HashParams();
            // No field is checked here; the default instance is returned for every message.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                other = (HashParams) arg1;
                // For each field the visitor gets flags for whether this and the other message
                // hold a non-zero value, and its result replaces this message's field.
                this.minVersion_ = visitor.visitInt(this.minVersion_ != 0, this.minVersion_, other.minVersion_ != 0, other.minVersion_);
                this.maxVersion_ = visitor.visitInt(this.maxVersion_ != 0, this.maxVersion_, other.maxVersion_ != 0, other.maxVersion_);
                this.hashType_ = visitor.visitInt(this.hashType_ != 0, this.hashType_, other.hashType_ != 0, other.hashType_);
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags pack field number and wire type as field << 3 | type, so 8, 16 and
                        // 24 are fields 1, 2 and 3 as varints; tag 0 ends the input, and other
                        // tags are skipped and not kept.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.minVersion_ = input.readInt32();
                            } else if (tag == 16) {
                                this.maxVersion_ = input.readInt32();
                            } else if (tag == 24) {
                                this.hashType_ = input.readEnum();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the parse loop, control falls through to here and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field creates the parser once, even under
                // concurrent first calls.
                if (PARSER == null) {
                    synchronized (HashParams.class) {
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
        HashParams defaultInstance = new HashParams();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static HashParams defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<HashParams> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
