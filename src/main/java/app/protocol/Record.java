package app.protocol;

import java.io.IOException;

/**
 * Message with three strings, an int32 count and a bool flag; zero, false and empty mean unset,
 * and unset fields are never written.
 */
public final class Record extends ek.k_2<Record, Record.Builder> implements RecordOrBuilder {
  private Record() {
    // The strings start empty rather than null, which the isEmpty checks below depend on.
    title_ = "";
    label_ = "";
    note_ = "";
  }
  private String title_;
  /**
   * <code>string title = 1;</code>
   */
  public String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 1;</code>
   */
  private void setTitle(
      String value) {
    // A null string is refused; use the empty string to clear the field.
    if (value == null) {
    throw new NullPointerException();
  }
  
    title_ = value;
  }

  private String label_;
  /**
   * <code>string label = 2;</code>
   */
  public String getLabel() {
    return label_;
  }
  /**
   * <code>string label = 2;</code>
   */
  private void setLabel(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    label_ = value;
  }

  private int count_;
  /**
   * <code>int32 count = 3;</code>
   */
  public int getCount() {
    return count_;
  }
  /**
   * <code>int32 count = 3;</code>
   */
  private void setCount(int value) {
    
    // Any int is accepted, including negative ones; only 0 counts as unset.
    count_ = value;
  }

  private boolean enabled_;
  /**
   * <code>bool enabled = 4;</code>
   */
  public boolean isEnabled() {
    return enabled_;
  }
  /**
   * <code>bool enabled = 4;</code>
   */
  private void setEnabled(boolean value) {
    
    enabled_ = value;
  }

  private String note_;
  /**
   * <code>string note = 5;</code>
   */
  public String getNote() {
    return note_;
  }
  /**
   * <code>string note = 5;</code>
   */
  private void setNote(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    note_ = value;
  }

  @Override
  public void a(ek.g_2 output)
                      throws IOException {
    // Fields are written in field-number order, and only when they differ from their default.
    if (!title_.isEmpty()) {
      output.e(1, getTitle());
    }
    if (!label_.isEmpty()) {
      output.e(2, getLabel());
    }
    // A count of 0 is not written, so 0 cannot be told apart from "never set".
    if (count_ != 0) {
      output.G(3, count_);
    }
    // A false flag is omitted, so the reader falls back to its default of false.
    if (enabled_ != false) {
      output.h(4, enabled_);
    }
    if (!note_.isEmpty()) {
      output.e(5, getNote());
    }
  }

  @Override
  public int getSerializedSize() {
    // The cached size is reused; -1 means it has not been computed yet.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions mirror the write method exactly, and both must change together.
    if (!title_.isEmpty()) {
      size += ek.g_2
        .f(1, getTitle());
    }
    if (!label_.isEmpty()) {
      size += ek.g_2
        .f(2, getLabel());
    }
    if (count_ != 0) {
      size += ek.g_2
        .I(3, count_);
    }
    if (enabled_ != false) {
      size += ek.g_2
        .i(4, enabled_);
    }
    if (!note_.isEmpty()) {
      size += ek.g_2
        .f(5, getNote());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ek.s_2<Record> parser() {
    return DEFAULT_INSTANCE.JO();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.JR();
  }
  public static final class Builder extends
      ek.k_2.a_2<Record, Builder>
      implements RecordOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string title = 1;</code>
     */
    public Builder setTitle(String value) {
      JV();
      ((Record) bbs).setTitle(value);
      return this;
    }

    /**
     * <code>string label = 2;</code>
     */
    public Builder setLabel(String value) {
      JV();
      ((Record) bbs).setLabel(value);
      return this;
    }

    /**
     * <code>int32 count = 3;</code>
     */
    public Builder setCount(int value) {
      JV();
      ((Record) bbs).setCount(value);
      return this;
    }

    /**
     * <code>bool enabled = 4;</code>
     */
    public Builder setEnabled(boolean value) {
      JV();
      ((Record) bbs).setEnabled(value);
      return this;
    }

    /**
     * <code>string note = 5;</code>
     */
    public Builder setNote(String value) {
      JV();
      ((Record) bbs).setNote(value);
      return this;
    }

  }

  // Handles the lifecycle operations requested by the base message class.
  @Override
  protected final Object a(
      ek.k_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Record();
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
        Record other = (Record) arg1;
        title_ = visitor.a(!title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        label_ = visitor.a(!label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        // During a merge a non-zero count from the other message replaces this one, while a zero
        // never overwrites.
        count_ = visitor.a(count_ != 0, count_,
            other.count_ != 0, other.count_);
        // A true flag from the other message wins; false is treated as unset and never clears this
        // one.
        enabled_ = visitor.a(enabled_ != false, enabled_,
            other.enabled_ != false, other.enabled_);
        note_ = visitor.a(!note_.isEmpty(), note_,
            !other.note_.isEmpty(), other.note_);
        ek.k_2.h_2 unused = ek.k_2.h_2.bbz;
        return this;
      }
      case MERGE_FROM_STREAM: {
        ek.f_2 input = (ek.f_2) arg0;
        ek.i_2 extensionRegistry = (ek.i_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags: 10, 18 and 42 are the string fields 1, 2 and 5; 24 and 32 are varint fields 3
            // and 4.
            int tag = input.Jn();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.Jq();

                title_ = s;
                break;
              }
              case 18: {
                String s = input.Jq();

                label_ = s;
                break;
              }
              case 24: {

                count_ = input.Js();
                break;
              }
              case 32: {

                enabled_ = input.Jp();
                break;
              }
              case 42: {
                String s = input.Jq();

                note_ = s;
                break;
              }
              default: {
                // Unknown tags are skipped; reading stops when the skip call returns false.
                if (!input.dW(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (ek.m_2 e) {
            throw new RuntimeException(e.r(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new ek.m_2(
                    e.getMessage()).r(this));
          } finally {
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (Record.class) {
            if (PARSER == null) {
              PARSER = new ek.k_2.b_2<Record>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Record DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Record();
    // The shared default is frozen before any builder is made from it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile ek.s_2<Record> PARSER;

}
