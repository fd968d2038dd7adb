package app.protocol;

/**
 * Message with params (field 1) and keySize (field 2). Neither the class nor its Builder has
 * setters, so fields change only in VISIT and MERGE_FROM_STREAM.
 */
public final class KeySpec extends
    ek.k_2<KeySpec, KeySpec.Builder> implements
    KeySpecOrBuilder {
  private KeySpec() {
    keySize_ = 0;
  }

  private HashParams params_;
  public HashParams getParams() {
    // An unset params reads as HashParams.defaultInstance(). a() and getSerializedSize() test
    // params_ directly, so that default is not written.
    return params_ == null ? HashParams.defaultInstance() : params_;
  }

  private int keySize_;
  public int getKeySize() {
    return keySize_;
  }

  public void a(ek.g_2 output)
                      throws java.io.IOException {
    if (params_ != null) {
      output.a(1, getParams());
    }
    if (keySize_ != 0) {
      output.G(2, keySize_);
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; the first result is cached.
    if (size != -1) return size;

    size = 0;
    if (params_ != null) {
      size += ek.g_2
        .b(1, getParams());
    }
    if (keySize_ != 0) {
      size += ek.g_2
        .I(2, keySize_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static KeySpec parseFrom(
      ek.e_2 data)
      throws ek.m_2 {
    return ek.k_2.a(
        DEFAULT_INSTANCE, data);
  }

  public static final class Builder extends
      ek.k_2.a_2<
        KeySpec, Builder> implements
      KeySpecOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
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
        return new KeySpec();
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
        KeySpec other = (KeySpec) arg1;
        params_ = (HashParams) visitor.a(
            params_, other.params_);
        keySize_ = visitor.a(
            keySize_ != 0, keySize_,
            other.keySize_ != 0, other.keySize_);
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
            // Tag 10 is field 1 length-delimited (1 << 3 | 2), and tag 16 is field 2 varint (2 <<
            // 3 | 0). Tag 0 ends the loop.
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
              case 10: {
                HashParams.Builder subBuilder = null;
                // A second occurrence of field 1 is passed to a builder made from the earlier
                // params_ rather than replacing it.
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
              case 16: {

                keySize_ = input.Js();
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
      // MERGE_FROM_STREAM falls through to here once its loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked on the volatile PARSER so that two threads never each install one.
        if (PARSER == null) {    synchronized (KeySpec.class) {
            if (PARSER == null) {
              PARSER = new ek.k_2.b_2<KeySpec>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final KeySpec DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeySpec();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile ek.s_2<KeySpec> PARSER;
}
