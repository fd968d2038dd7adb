// Stand-in for the protobuf-lite runtime (renamed ek in the app): the message base, builders, parser and merge visitor.
package ek;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Collections;

public abstract class k_2<M extends k_2<M, B>, B extends k_2.a_2<M, B>> implements q_2 {
  private static final l_2.c_2<Object> EMPTY_LIST = new l_2.a_2<>(Collections.emptyList());

  static {
    EMPTY_LIST.makeImmutable();
  }

  protected int memoizedSerializedSize = -1;

  /** The operations a message performs on itself. */
  public enum i_2 {
    IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
    GET_DEFAULT_INSTANCE, GET_PARSER
  }

  protected abstract Object a(i_2 method, Object arg0, Object arg1);

  public abstract void a(g_2 output) throws IOException;

  public abstract int getSerializedSize();

  protected void makeImmutable() {
    a(i_2.MAKE_IMMUTABLE, null, null);
  }

  /** A builder holding a copy of this message. */
  @SuppressWarnings("unchecked")
  public final B JR() {
    B builder = (B) a(i_2.NEW_BUILDER, null, null);
    builder.c((M) this);
    return builder;
  }

  @SuppressWarnings("unchecked")
  public final s_2<M> JO() {
    return (s_2<M>) a(i_2.GET_PARSER, null, null);
  }

  public final byte[] toByteArray() {
    byte[] result = new byte[getSerializedSize()];
    g_2 output = new g_2(CodedOutputStream.newInstance(result));
    try {
      a(output);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    output.checkNoSpaceLeft();
    return result;
  }

  @SuppressWarnings("unchecked")
  protected static <E> l_2.c_2<E> JS() {
    return (l_2.c_2<E>) EMPTY_LIST;
  }

  /** A modifiable copy of the list. */
  protected static <E> l_2.c_2<E> a(l_2.c_2<E> list) {
    return new l_2.a_2<>(list);
  }

  protected static <T extends k_2<T, ?>> T a(T defaultInstance, e_2 data) throws m_2 {
    return a(defaultInstance, data.toByteArray());
  }

  protected static <T extends k_2<T, ?>> T a(T defaultInstance, byte[] data) throws m_2 {
    f_2 input = new f_2(data);
    T message = parse(defaultInstance, input, null);
    input.checkLastTagWas(0);
    return message;
  }

  @SuppressWarnings("unchecked")
  static <T extends k_2<T, ?>> T parse(T defaultInstance, f_2 input, ek.i_2 extensionRegistry) throws m_2 {
    T message = (T) defaultInstance.a(i_2.NEW_MUTABLE_INSTANCE, null, null);
    try {
      message.a(i_2.MERGE_FROM_STREAM, input, extensionRegistry);
    } catch (RuntimeException e) {
      if (e.getCause() instanceof m_2) {
        throw (m_2) e.getCause();
      }
      throw e;
    }
    message.makeImmutable();
    return message;
  }

  /** Builder: changes a private copy of the message until it is built, and copies it again on the next change. */
  public abstract static class a_2<M extends k_2<M, B>, B extends a_2<M, B>> {
    protected M bbs;
    private boolean built;

    @SuppressWarnings("unchecked")
    protected a_2(M defaultInstance) {
      bbs = (M) defaultInstance.a(i_2.NEW_MUTABLE_INSTANCE, null, null);
    }

    /** Copy on write: a built message is never changed. */
    @SuppressWarnings("unchecked")
    protected void JV() {
      if (built) {
        M copy = (M) bbs.a(i_2.NEW_MUTABLE_INSTANCE, null, null);
        copy.a(i_2.VISIT, h_2.bbz, bbs);
        bbs = copy;
        built = false;
      }
    }

    /** Merges the set fields of another message into this one. */
    @SuppressWarnings("unchecked")
    public B c(M other) {
      JV();
      bbs.a(i_2.VISIT, h_2.bbz, other);
      return (B) this;
    }

    public M JX() {
      if (!built) {
        bbs.makeImmutable();
        built = true;
      }
      return bbs;
    }
  }

  /** Parses messages of one type, starting from its default instance. */
  public static class b_2<T extends k_2<T, ?>> implements s_2<T> {
    private final T defaultInstance;

    public b_2(T defaultInstance) {
      this.defaultInstance = defaultInstance;
    }

    @Override
    public T a(f_2 input, ek.i_2 extensionRegistry) throws m_2 {
      return parse(defaultInstance, input, extensionRegistry);
    }
  }

  /** Visits each field of two messages of one type, with whether each side has it set. */
  public interface j_2 {
    boolean a(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

    int a(boolean minePresent, int mine, boolean otherPresent, int other);

    String a(boolean minePresent, String mine, boolean otherPresent, String other);

    e_2 a(boolean minePresent, e_2 mine, boolean otherPresent, e_2 other);

    <T extends k_2<T, ?>> T a(T mine, T other);

    <T> l_2.c_2<T> a(l_2.c_2<T> mine, l_2.c_2<T> other);
  }

  /** Merge: a value set in the other message wins, two messages merge, lists concatenate. */
  public static class h_2 implements j_2 {
    public static final h_2 bbz = new h_2();

    @Override
    public boolean a(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
      return otherPresent ? other : mine;
    }

    @Override
    public int a(boolean minePresent, int mine, boolean otherPresent, int other) {
      return otherPresent ? other : mine;
    }

    @Override
    public String a(boolean minePresent, String mine, boolean otherPresent, String other) {
      return otherPresent ? other : mine;
    }

    @Override
    public e_2 a(boolean minePresent, e_2 mine, boolean otherPresent, e_2 other) {
      return otherPresent ? other : mine;
    }

    @Override
    public <T extends k_2<T, ?>> T a(T mine, T other) {
      if (mine != null && other != null) {
        return mine.JR().c(other).JX();
      }
      return mine != null ? mine : other;
    }

    @Override
    public <T> l_2.c_2<T> a(l_2.c_2<T> mine, l_2.c_2<T> other) {
      if (mine.isEmpty()) {
        return other;
      }
      if (!other.isEmpty()) {
        if (!mine.Je()) {
          mine = k_2.a(mine);
        }
        mine.addAll(other);
      }
      return mine;
    }
  }
}
