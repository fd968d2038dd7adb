package app.protocol;

/**
 * Message with version (field 1), params (field 2) and keyValue (field 3). A zero version and
 * empty bytes are not written.
 */
public final class KeyInfo extends
    ek.k_2<KeyInfo, KeyInfo.Builder> implements
    KeyInfoOrBuilder {
  private KeyInfo() {
    version_ = 0;
    keyValue_ = ek.e_2.baL;
  }

  private int version_;
  public int getVersion() {
    return version_;
  }
  private void setVersion(int value) {
    
    version_ = value;
  }

  private HashParams params_;
  public HashParams getParams() {
    // A null params_ means it was never set, and callers get HashParams.defaultInstance() instead.
    // Serialization tests params_ itself, so only a value that was explicitly set is written.
    return params_ == null ? HashParams.defaultInstance() : params_;
  }
  private void setParams(HashParams value) {
    // Null is rejected, so a value set here is never null.
    if (value == null) {
      throw new NullPointerException();
    }
    params_ = value;
    
  }

  private ek.e_2 keyValue_;
  public ek.e_2 getKeyValue() {
    return keyValue_;
  }
  private void setKeyValue(ek.e_2 value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    keyValue_ = value;
  }

  public void a(ek.g_2 output)
                      throws java.io.IOException {
    if (version_ != 0) {
      output.G(1, version_);
    }
    if (params_ != null) {
      output.a(2, getParams());
    }
    // Empty bytes count as unset, under the same test getSerializedSize() uses.
    if (!keyValue_.isEmpty()) {
      output.a(3, keyValue_);
    }
  }

  public int getSerializedSize() {
    // -1 means not yet computed. Each field is counted under the same condition a() writes it.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (version_ != 0) {
      size += ek.g_2
        .I(1, version_);
    }
    if (params_ != null) {
      size += ek.g_2
        .b(2, getParams());
    }
    if (!keyValue_.isEmpty()) {
      size += ek.g_2
        .b(3, keyValue_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static KeyInfo parseFrom(
      ek.e_2 data)
      throws ek.m_2 {
    return ek.k_2.a(
        DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.JR();
  }

  public static final class Builder extends
      ek.k_2.a_2<
        KeyInfo, Builder> implements
      KeyInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setVersion(int value) {
      JV();
      ((KeyInfo) bbs).setVersion(value);
      return this;
    }

    public Builder setParams(HashParams value) {
      JV();
      ((KeyInfo) bbs).setParams(value);
      return this;
    }

    public Builder setKeyValue(ek.e_2 value) {
      JV();
      ((KeyInfo) bbs).setKeyValue(value);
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
        return new KeyInfo();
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
        KeyInfo other = (KeyInfo) arg1;
        version_ = visitor.a(
            version_ != 0, version_,
            other.version_ != 0, other.version_);
        params_ = (HashParams) visitor.a(
            params_, other.params_);
        // Here keyValue_ counts as present unless it is the very ek.e_2.baL instance from the
        // constructor, not judged by isEmpty().
        keyValue_ = visitor.a(
            keyValue_ != ek.e_2.baL, keyValue_,
            other.keyValue_ != ek.e_2.baL, other.keyValue_);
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
            // A tag is field << 3 | wire type. So 8 is field 1 varint, 18 is field 2
            // length-delimited (2 << 3 | 2), and 26 is field 3 length-delimited.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.dW(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                version_ = input.Js();
                break;
              }
              case 18: {
                HashParams.Builder subBuilder = null;
                // A repeated field 2 does not simply replace the first one. The new value goes to
                // a builder made from the earlier params_, and that builder's result is kept.
                if (params_ != null) {
                  subBuilder = params_.JR();
                }
                params_ = input.a(HashParams.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.c(params_);
                  params_ = (HashParams) subBuilder.JX();
                }

                break;
              }
              case 26: {

                keyValue_ = input.Jr();
                break;
              }
            }
          } catch (ek.m_2 e) {
            throw new RuntimeException(e.r(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new ek.m_2(
                    e.getMessage()).r(this));
          }
        }
      }
      // Reached by fall-through once the parse loop ends, so parsing returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked on the volatile PARSER so that only one parser is ever installed.
        if (PARSER == null) {    synchronized (KeyInfo.class) {
            if (PARSER == null) {
              PARSER = new ek.k_2.b_2<KeyInfo>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final KeyInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeyInfo();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile ek.s_2<KeyInfo> PARSER;
}
