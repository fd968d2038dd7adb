/*
 * A protobuf-lite message wrapping a nested HashConfig (field 1) together with an int32 key size
 * (field 2), with its encoding written by hand. Serialization writes the config whenever the
 * reference is non-null and the key size only when non-zero. Decoding in MERGE_FROM_STREAM
 * delegates the nested bytes to HashConfig's parser and merges repeated config entries into one.
 * parseFrom is the only static entry point and routes through the shared default instance.
 */
package app.protocol;

import java.io.IOException;

public final class SizedConfig extends com.google.protobuf.GeneratedMessageLite<SizedConfig, SizedConfig.Builder>
        implements SizedConfigOrBuilder {
    private static final SizedConfig defaultInstance = new SizedConfig();
    private static volatile com.google.protobuf.Parser<SizedConfig> parserCache;
    /**
     * Null means absent. getConfig then returns the HashConfig default, but writeTo omits the
     * field.
     */
    private HashConfig config_;
    private int keySize_;

    static {
        // Freezing the default instance lets it serve as the shared template for parsing and
        // building.
        defaultInstance.makeImmutable();
    }

    private SizedConfig() {
    }

    public HashConfig getConfig() {
        // Never returns null. Callers cannot tell an absent config from one holding only defaults.
        return this.config_ == null ? HashConfig.getDefaultInstance() : this.config_;
    }

    public int getKeySize() {
        return this.keySize_;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // The local holds the key size read once so the test and the write use the same value.
        int keySize;
        if (this.config_ != null) {
            // Written first to keep field-number order. A config holding only defaults still costs
            // 2 bytes: tag 10 and length 0.
            output.writeMessage(1, this.getConfig());
        }
        // A key size of 0 is the default and is not written, so it reads back as 0 whether sent or
        // not.
        if ((keySize = this.keySize_) != 0) {
            output.writeInt32(2, keySize);
        }
    }

    @Override
    public int getSerializedSize() {
        int result;
        // A value of -1 means not yet computed; otherwise the stored count is reused.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.config_ != null) {
            // The nested size includes its length prefix. For example, a config with major 1 is 2
            // content bytes plus 1 length byte plus the tag byte, 4 in all.
            size = com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.getConfig());
        }
        result = size;
        if (this.keySize_ != 0) {
            // For example, key size 32 costs 2 bytes (tag plus one varint byte), while 200 costs 3
            // because values above 127 need a second varint byte.
            result = size + com.google.protobuf.CodedOutputStream.computeInt32Size(2, this.keySize_);
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    public static SizedConfig parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        // Malformed data throws InvalidProtocolBufferException, and missing fields simply stay at
        // their defaults.
        return com.google.protobuf.GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            default: {
                throw new UnsupportedOperationException();
            }
            case GET_PARSER: {
                if (parserCache == null) {
                    synchronized (SizedConfig.class) {
                        if (parserCache == null) {
                            parserCache = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SizedConfig>(defaultInstance);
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
                // Tag 10 is the config message, tag 16 the key size.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 means the stream or the enclosing length-limited region is
                        // exhausted.
                        if (tag == 0) {
                            done = true;
                            continue;
                        }
                        if (tag != 10) {
                            if (tag != 16) {
                                // Unknown fields are skipped; an end-group tag makes skipField
                                // return false and stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                            // A repeated field-2 entry overwrites, so the last key size wins.
                            this.keySize_ = input.readInt32();
                            continue;
                        }
                        HashConfig.Builder configBuilder = null;
                        // On a second field-1 entry the earlier config is turned into a builder
                        // and the new one merged over it. Integers set only earlier survive, and
                        // the later non-zero values win.
                        if (this.config_ != null) {
                            configBuilder = this.config_.toBuilder();
                        }
                        this.config_ = input.readMessage(HashConfig.parser(), extensionRegistry);
                        if (configBuilder != null) {
                            configBuilder.mergeFrom(this.config_);
                            this.config_ = configBuilder.buildPartial();
                        }
                    }
                    catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Checked errors are wrapped because dynamicMethod throws none; the
                        // partial message is attached first.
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
                SizedConfig other = (SizedConfig) arg1;
                // Presence for the nested config is null versus non-null, handled inside
                // visitMessage.
                this.config_ = visitor.visitMessage(this.config_, other.config_);
                this.keySize_ = visitor.visitInt(this.keySize_ != 0, this.keySize_, other.keySize_ != 0, other.keySize_);
                return this;
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new SizedConfig();
            }
            // Neither field is a mutable container, so MAKE_IMMUTABLE falls through to return
            // null.
            case MAKE_IMMUTABLE: 
        }
        return null;
    }

    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<SizedConfig, Builder>
            implements SizedConfigOrBuilder {
        private Builder() {
            super(defaultInstance);
        }
    }

}
