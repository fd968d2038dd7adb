package app.protocol;

/**
 * Message with one int field, number 1. Zero is its unset value and is never written.
 */
public final class IntValue extends
    ek.k_2<IntValue, IntValue.Builder> implements
    IntValueOrBuilder {
  private IntValue() {
    value_ = 0;
  }

  private int value_;
  public int getValue() {
    return value_;
  }
  private void setValue(int value) {
    
    value_ = value;
  }

  public void a(ek.g_2 output)
                      throws java.io.IOException {
    // Zero is skipped on output, so a reader sees 0 whether the field was set to 0 or never set.
    if (value_ != 0) {
      output.G(1, value_);
    }
  }

  public int getSerializedSize() {
    // -1 marks a size not yet computed. The first result is cached in memoizedSerializedSize and
    // must count exactly what a() writes.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (value_ != 0) {
      size += ek.g_2
        .I(1, value_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.JR();
  }

  public static final class Builder extends
      ek.k_2.a_2<
        IntValue, Builder> implements
      IntValueOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setValue(int value) {
      JV();
      ((IntValue) bbs).setValue(value);
      return this;
    }
  }

  // Handles the message operations requested by the runtime.
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object a(
      ek.k_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IntValue();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
        IntValue other = (IntValue) arg1;
        value_ = visitor.a(
            value_ != 0, value_,
            other.value_ != 0, other.value_);
        if (visitor == ek.k_2.h_2.bbz) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        ek.f_2 input =
            (ek.f_2) arg0;
        ek.i_2 extensionRegistry =
            (ek.i_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.Jn();
            // The order of case labels does not matter: default runs only for tags other than 0
            // and 8. Tag 8 is field 1 as a varint (1 << 3 | 0).
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Any other tag goes to dW; when it returns false, parsing stops.
                if (!input.dW(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                value_ = input.Js();
                break;
              }
            }
          } catch (ek.m_2 e) {
            // Both kinds of failure leave as RuntimeException; an IOException is first wrapped in
            // ek.m_2.
            throw new RuntimeException(e.r(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new ek.m_2(
                    e.getMessage()).r(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return, so once its loop ends control falls through to here.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked: PARSER is volatile, and the inner check keeps two racing threads from
        // each installing a parser.
        if (PARSER == null) {    synchronized (IntValue.class) {
            if (PARSER == null) {
              PARSER = new ek.k_2.b_2<IntValue>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final IntValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IntValue();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static IntValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile ek.s_2<IntValue> PARSER;

  public static ek.s_2<IntValue> parser() {
    return DEFAULT_INSTANCE.JO();
  }
}
