/*
 * Defines a protocol buffer lite message with three UTF-8 strings (title, label and note), an
 * int32 count and a boolean enabled flag. Builder's setters copy the builder's instance on write
 * and then call the private setters, which reject a null string. parser() and dynamicMethod's
 * MERGE_FROM_STREAM branch decode bytes into a new instance. writeTo and getSerializedSize skip
 * every field that is empty, zero or false, so a fresh Record serializes to zero bytes.
 */
package app.protocol;

import java.io.IOException;

public final class Record extends com.google.protobuf.GeneratedMessageLite<Record, Record.Builder> implements RecordOrBuilder {
  private Record() {
    // Strings start empty, not null, so the isEmpty checks in writeTo, getSerializedSize and VISIT
    // work on a fresh instance.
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
    // Null is refused, so title_ only ever holds a string; an empty string counts as unset and is
    // not written.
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
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Writes fields 1 to 5 in order, each only when it is non-empty, non-zero or true; these tests
    // must stay in step with getSerializedSize.
    if (!title_.isEmpty()) {
      output.writeString(1, getTitle());
    }
    if (!label_.isEmpty()) {
      output.writeString(2, getLabel());
    }
    if (count_ != 0) {
      // A negative count is sign-extended to a 10-byte varint, so count = -1 costs 11 bytes
      // including its tag, while count = 1 costs 2.
      output.writeInt32(3, count_);
    }
    if (enabled_ != false) {
      // Only true is ever written, costing 2 bytes: one for tag 32 and one for the value.
      output.writeBool(4, enabled_);
    }
    if (!note_.isEmpty()) {
      output.writeString(5, getNote());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // After the first call the cached total is reused; it stays valid because a built Record is
    // never changed in place.
    if (size != -1) return size;

    size = 0;
    if (!title_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getTitle());
    }
    if (!label_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getLabel());
    }
    if (count_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, count_);
    }
    if (enabled_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(4, enabled_);
    }
    if (!note_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(5, getNote());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Obtained through the default instance, which leads to the lazily created parser in GET_PARSER.
   */
  public static com.google.protobuf.Parser<Record> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Each setter runs copyOnWrite before writing, so a Record already returned from this builder
   * keeps its values.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<Record, Builder>
      implements RecordOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string title = 1;</code>
     */
    public Builder setTitle(String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }

    /**
     * <code>string label = 2;</code>
     */
    public Builder setLabel(String value) {
      copyOnWrite();
      instance.setLabel(value);
      return this;
    }

    /**
     * <code>int32 count = 3;</code>
     */
    public Builder setCount(int value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
    }

    /**
     * <code>bool enabled = 4;</code>
     */
    public Builder setEnabled(boolean value) {
      copyOnWrite();
      instance.setEnabled(value);
      return this;
    }

    /**
     * <code>string note = 5;</code>
     */
    public Builder setNote(String value) {
      copyOnWrite();
      instance.setNote(value);
      return this;
    }

  }

  // Handles the lifecycle operations requested by the base message class.
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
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
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        Record other = (Record) arg1;
        // For each field the visitor gets whether it is set on this side and on the other, where
        // set means a non-empty string, a non-zero count or a true flag.
        title_ = visitor.visitString(!title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        label_ = visitor.visitString(!label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        count_ = visitor.visitInt(count_ != 0, count_,
            other.count_ != 0, other.count_);
        enabled_ = visitor.visitBoolean(enabled_ != false, enabled_,
            other.enabled_ != false, other.enabled_);
        note_ = visitor.visitString(!note_.isEmpty(), note_,
            !other.note_.isEmpty(), other.note_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // Tags 10, 18 and 42 are the length-delimited strings for fields 1, 2 and 5 (for
            // example 42 = (5 << 3) | 2), and 24 and 32 are the varints for count and enabled. Tag
            // 0 ends the loop.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                title_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                label_ = s;
                break;
              }
              case 24: {

                count_ = input.readInt32();
                break;
              }
              case 32: {

                // readBool treats any non-zero varint as true.
                enabled_ = input.readBool();
                break;
              }
              case 42: {
                String s = input.readStringRequireUtf8();

                note_ = s;
                break;
              }
              default: {
                // Unrecognised fields are skipped and not kept; an end-group tag also ends the
                // loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors are rethrown wrapped, with this partly read Record attached as the
            // unfinished message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Reached both directly and by falling through from the read loop above; either way it
      // returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER builds the parser only once across
        // threads.
        if (PARSER == null) {    synchronized (Record.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Record>(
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
    // Frozen at class load, and used as the template for newBuilder and the parser.
    DEFAULT_INSTANCE = new Record();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<Record> PARSER;

}
