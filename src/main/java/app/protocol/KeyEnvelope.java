package app.protocol;

import java.io.IOException;

/**
 * Envelope of a version number and two nested messages. Unset nested fields read back as their
 * types' default instances, so the getters never return null.
 */
public final class KeyEnvelope extends ek.k_2<KeyEnvelope, KeyEnvelope.Builder> implements KeyEnvelopeOrBuilder {
    private static volatile ek.s_2<KeyEnvelope> PARSER;
    private static final KeyEnvelope DEFAULT_INSTANCE;
    private int version_;
    private KeyParams keyParams_;
    private HashParams keyFormat_;

    private KeyEnvelope() {
    }

    public static final class Builder extends ek.k_2.a_2<KeyEnvelope, Builder> implements KeyEnvelopeOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Each setter works on the instance the builder holds and returns the builder for
         * chaining. Null nested values are rejected by the private setters.
         */
        public Builder setVersion(int value) {
            JV();
            ((KeyEnvelope) this.bbs).setVersion(value);
            return this;
        }

        public Builder setKeyParams(KeyParams value) {
            JV();
            ((KeyEnvelope) this.bbs).setKeyParams(value);
            return this;
        }

        public Builder setKeyFormat(HashParams value) {
            JV();
            ((KeyEnvelope) this.bbs).setKeyFormat(value);
            return this;
        }
    }

    public int getVersion() {
        return this.version_;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public KeyParams getKeyParams() {
        return this.keyParams_ == null ? KeyParams.getDefaultInstance() : this.keyParams_;
    }

    /**
     * Null is refused rather than stored, so a null field always means "never set", and such a
     * field is left off the wire.
     */
    private void setKeyParams(KeyParams value) {
        if (value != null) {
            this.keyParams_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public HashParams getKeyFormat() {
        return this.keyFormat_ == null ? HashParams.defaultInstance() : this.keyFormat_;
    }

    private void setKeyFormat(HashParams value) {
        if (value != null) {
            this.keyFormat_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Writes fields in number order 1, 2, 3. A version of 0 and unset nested messages are skipped,
     * so an empty envelope serializes to zero bytes. Any change here must be matched in
     * getSerializedSize.
     */
    public void a(ek.g_2 output) throws IOException {
        int i = this.version_;
        if (i != 0) {
            output.G(1, i);
        }
        if (this.keyParams_ != null) {
            output.a(2, getKeyParams());
        }
        if (this.keyFormat_ != null) {
            output.a(3, getKeyFormat());
        }
    }

    public int getSerializedSize() {
        // -1 marks the size as not yet computed. The result is cached, which holds only while the
        // message stays unchanged after building.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = this.version_;
        if (i != 0) {
            size = 0 + ek.g_2.I(1, i);
        }
        if (this.keyParams_ != null) {
            size += ek.g_2.b(2, getKeyParams());
        }
        if (this.keyFormat_ != null) {
            size += ek.g_2.b(3, getKeyFormat());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static KeyEnvelope parseFrom(ek.e_2 data) throws ek.m_2 {
        return (KeyEnvelope) ek.k_2.a(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.JR();
    }

    // Handles the lite runtime's per-message operations.
    protected final Object a(ek.k_2.i_2 method, Object arg0, Object arg1) {
        KeyEnvelope other;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyEnvelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
                other = (KeyEnvelope) arg1;
                boolean z = this.version_ != 0;
                int i = this.version_;
                boolean z2 = other.version_ != 0;
                this.version_ = visitor.a(z, i, z2, other.version_);
                this.keyParams_ = (KeyParams) visitor.a(this.keyParams_, other.keyParams_);
                this.keyFormat_ = (HashParams) visitor.a(this.keyFormat_, other.keyFormat_);
                return this;
            case MERGE_FROM_STREAM:
                ek.f_2 input = (ek.f_2) arg0;
                ek.i_2 extensionRegistry = (ek.i_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.Jn();
                        if (tag != 0) {
                            // A tag is the field number shifted left by 3, ORed with the wire
                            // type: 8 is field 1 varint, 18 is field 2 length-delimited, 26 is
                            // field 3 length-delimited. A tag of 0 ends the input.
                            if (tag == 8) {
                                this.version_ = input.Js();
                            } else if (tag == 18) {
                                // If field 2 was already read, the new message is merged into the
                                // earlier one instead of replacing it, so repeated occurrences
                                // combine. The version scalar just takes the last value.
                                KeyParams.Builder subBuilder = this.keyParams_ != null ? (KeyParams.Builder) this.keyParams_.JR() : null;
                                this.keyParams_ = (KeyParams) input.a(KeyParams.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.c(this.keyParams_);
                                    this.keyParams_ = (KeyParams) subBuilder.JX();
                                }
                            } else if (tag == 26) {
                                HashParams.Builder keyFormat_Builder = this.keyFormat_ != null ? (HashParams.Builder) this.keyFormat_.JR() : null;
                                this.keyFormat_ = (HashParams) input.a(HashParams.parser(), extensionRegistry);
                                if (keyFormat_Builder != null) {
                                    keyFormat_Builder.c(this.keyFormat_);
                                    this.keyFormat_ = (HashParams) keyFormat_Builder.JX();
                                }
                            } else if (!input.dW(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (ek.m_2 e) {
                        // Parse errors leave this method as unchecked exceptions that carry this
                        // message.
                        throw new RuntimeException(e.r(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new ek.m_2(e2.getMessage()).r(this));
                    }
                }
            // Once the parse loop ends, control falls through to here and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile field plus a second check under the class lock means the parser is
                // created once, and other threads see it fully built.
                if (PARSER == null) {
                    synchronized (KeyEnvelope.class) {
                        if (PARSER == null) {
                            PARSER = new ek.k_2.b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The default instance must exist before any Builder is made, since Builder hands it to
        // its superclass.
        KeyEnvelope defaultInstance = new KeyEnvelope();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
