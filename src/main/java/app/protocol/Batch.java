/*
 * Defines a protocol buffer lite message that holds an int32 priority and a repeated list of
 * nested Item messages. Each Item carries a Locator sub-message, two enums stored as raw numbers,
 * and an int32 revision. Values are assembled through the Builder classes: each public setter
 * copies the builder's instance on write and then calls the private, null-checking field setter.
 * Bytes are read back through parseFrom or parser(), which run dynamicMethod's MERGE_FROM_STREAM
 * branch. A Batch with a zero priority and no items serializes to zero bytes.
 */
package app.protocol;

import java.io.IOException;
import java.util.List;

public final class Batch extends com.google.protobuf.GeneratedMessageLite<Batch, Batch.Builder> implements ReservedOrBuilder {
  private Batch() {
    // Starts with the shared empty protobuf list; ensureItemsIsMutable and the stream parser swap
    // in a mutable copy before the first add.
    items_ = emptyProtobufList();
  }
  public interface ItemOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * One entry of the items list. Its scalar fields are written only when they differ from zero or
   * from their UNKNOWN enum number, and the location only when it is non-null.
   */
  public static final class Item extends
      com.google.protobuf.GeneratedMessageLite<
          Item, Item.Builder> implements
      ItemOrBuilder {
    private Item() {
    }
    /**
     * A null location_ means the field is unset: hasLocation tests exactly that, and getLocation
     * substitutes Locator's default instance so readers never get null.
     */
    private Locator location_;
    /**
     * <code>Locator location = 1;</code>
     */
    public boolean hasLocation() {
      return location_ != null;
    }
    /**
     * <code>Locator location = 1;</code>
     */
    public Locator getLocation() {
      return location_ == null ? Locator.getDefaultInstance() : location_;
    }
    /**
     * <code>Locator location = 1;</code>
     */
    private void setLocation(Locator value) {
      // Null is rejected, so an unset location can only be shown by leaving location_ null, never
      // by passing null here.
      if (value == null) {
    throw new NullPointerException();
  }
  
      location_ = value;
      
      }

    /**
     * Holds the enum's wire number rather than the enum itself, so a number read from the stream
     * that Status does not define is kept as is.
     */
    private int status_;
    /**
     * <code>Status status = 2;</code>
     */
    public Status getStatus() {
      // forNumber gives null for a number Status does not define; that case is reported as
      // UNRECOGNIZED while status_ keeps the raw number, and writeTo writes it back out.
      Status result = Status.forNumber(status_);
      return result == null ? Status.UNRECOGNIZED : result;
    }
    /**
     * <code>Status status = 2;</code>
     */
    private void setStatus(Status value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      status_ = value.getNumber();
    }

    private int revision_;
    /**
     * <code>int32 revision = 3;</code>
     */
    public int getRevision() {
      return revision_;
    }
    /**
     * <code>int32 revision = 3;</code>
     */
    private void setRevision(int value) {
      
      revision_ = value;
    }

    private int prefix_;
    /**
     * <code>Prefix prefix = 4;</code>
     */
    public Prefix getPrefix() {
      // Same scheme as getStatus: an undefined number reads as UNRECOGNIZED but survives in
      // prefix_.
      Prefix result = Prefix.forNumber(prefix_);
      return result == null ? Prefix.UNRECOGNIZED : result;
    }
    /**
     * <code>Prefix prefix = 4;</code>
     */
    private void setPrefix(Prefix value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      prefix_ = value.getNumber();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order, and each is skipped at its default. These tests
      // must match getSerializedSize, or the cached size will disagree with the bytes actually
      // written.
      if (location_ != null) {
        output.writeMessage(1, getLocation());
      }
      if (status_ != Status.UNKNOWN_STATUS.getNumber()) {
        output.writeEnum(2, status_);
      }
      if (revision_ != 0) {
        output.writeInt32(3, revision_);
      }
      if (prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
        output.writeEnum(4, prefix_);
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize is -1 until the first call, and the cached total is returned after
      // that. This relies on a built message never changing, which copy-on-write in the builders
      // keeps true.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (location_ != null) {
        // computeMessageSize counts the tag, the length prefix and the nested Locator's own
        // serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getLocation());
      }
      if (status_ != Status.UNKNOWN_STATUS.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, status_);
      }
      if (revision_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, revision_);
      }
      if (prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(4, prefix_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      // Every builder starts from the frozen default instance, so all fields begin unset, zero or
      // at the number 0.
      return DEFAULT_INSTANCE.toBuilder();
    }

    private static final Item DEFAULT_INSTANCE;
    static {
      // Created and frozen once at class load. It serves as the template for builders and the
      // parser, and GET_DEFAULT_INSTANCE returns it.
      DEFAULT_INSTANCE = new Item();
      DEFAULT_INSTANCE.makeImmutable();
    }

    // Handles the lifecycle operations requested by the base message class.
    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Item();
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
        // Hands each field to the visitor along with whether it is set on this side and on the
        // other, where set means non-zero or non-null, so the visitor decides which value to keep.
        // The sub-message goes through visitMessage.
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          Item other = (Item) arg1;
          location_ = visitor.visitMessage(location_, other.location_);
          status_ = visitor.visitInt(status_ != 0, status_,
              other.status_ != 0, other.status_);
          revision_ = visitor.visitInt(revision_ != 0, revision_,
              other.revision_ != 0, other.revision_);
          prefix_ = visitor.visitInt(prefix_ != 0, prefix_,
              other.prefix_ != 0, other.prefix_);
          return this;
        }
        // Reads tags until tag 0 marks the end of input. Each tag is the field number shifted left
        // three bits plus the wire type, for example 10 = (1 << 3) | 2 for the length-delimited
        // location and 16 = (2 << 3) | 0 for the varint status.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  Locator.Builder subBuilder = null;
                  // When a location already exists, the newly read Locator is merged into a
                  // builder of the old one, so repeated occurrences of field 1 combine rather than
                  // replace.
                  if (location_ != null) {
                    subBuilder = location_.toBuilder();
                  }
                  location_ = input.readMessage(Locator.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(location_);
                    location_ = subBuilder.buildPartial();
                  }

                  break;
                }
                case 16: {
                  // The raw number is stored without checking it against Status, so undefined
                  // values survive a read and a later write.
                  int rawValue = input.readEnum();

                  status_ = rawValue;
                  break;
                }
                case 24: {

                  // Tag 24 = (3 << 3) | 0. A later occurrence of revision overwrites an earlier
                  // one.
                  revision_ = input.readInt32();
                  break;
                }
                case 32: {
                  int rawValue = input.readEnum();

                  prefix_ = rawValue;
                  break;
                }
                // Unrecognised tags are skipped and their data dropped. skipField returns false on
                // an end-group tag, which also ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // The failure is wrapped with this partly filled message attached as the unfinished
              // message, so the fields read before the error stay reachable.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // A plain IOException is first turned into InvalidProtocolBufferException, keeping
              // only its message text.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // When the read loop ends, control falls through into this case and returns the default
        // instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates the parser only once, even when
          // several threads make their first call at the same time.
          if (PARSER == null) {    synchronized (Item.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Item>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static volatile com.google.protobuf.Parser<Item> PARSER;

    public static com.google.protobuf.Parser<Item> parser() {
      // getParserForType on the default instance leads to dynamicMethod's GET_PARSER branch, which
      // builds the parser lazily.
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Each setter calls copyOnWrite before changing anything, so a message already built from this
     * builder is never changed by later calls.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Item, Builder> implements
        ItemOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>Locator location = 1;</code>
       */
      public Builder setLocation(Locator value) {
        copyOnWrite();
        instance.setLocation(value);
        return this;
      }

      /**
       * <code>Status status = 2;</code>
       */
      public Builder setStatus(Status value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }

      /**
       * <code>int32 revision = 3;</code>
       */
      public Builder setRevision(int value) {
        copyOnWrite();
        instance.setRevision(value);
        return this;
      }

      /**
       * <code>Prefix prefix = 4;</code>
       */
      public Builder setPrefix(Prefix value) {
        copyOnWrite();
        instance.setPrefix(value);
        return this;
      }

    }
  }

  private int priority_;
  /**
   * <code>int32 priority = 1;</code>
   */
  public int getPriority() {
    return priority_;
  }
  /**
   * <code>int32 priority = 1;</code>
   */
  private void setPriority(int value) {
    
    priority_ = value;
  }

  /**
   * Holds Item messages in wire order. MAKE_IMMUTABLE freezes the list, so every add must first
   * pass an isModifiable check, either in ensureItemsIsMutable or in the stream parser.
   */
  private com.google.protobuf.Internal.ProtobufList<Item> items_;
  /**
   * <code>repeated Batch.Item items = 2;</code>
   */
  public List<Item> getItemsList() {
    // Returns the backing list itself, with no copy or wrapper.
    return items_;
  }
  /**
   * <code>repeated Batch.Item items = 2;</code>
   */
  public int getItemsCount() {
    return items_.size();
  }
  private void ensureItemsIsMutable() {
    // isModifiable is false both for the shared empty list and after makeImmutable; in either case
    // mutableCopy yields a new list holding the same items.
    if (!items_.isModifiable()) {
      items_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
    }
  }

  /**
   * <code>repeated Batch.Item items = 2;</code>
   */
  private void addItems(
      Item value) {
    // Rejecting null keeps the list free of null entries, which writeTo and getSerializedSize rely
    // on when they serialize each element.
    if (value == null) {
    throw new NullPointerException();
  }
  ensureItemsIsMutable();
    items_.add(value);
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Each item is written as its own field-2 record, so a batch of three items emits three
    // separate tag-18 entries.
    if (priority_ != 0) {
      output.writeInt32(1, priority_);
    }
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(2, items_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (priority_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, priority_);
    }
    // Adds one computeMessageSize per item, each including that item's tag and length prefix.
    for (int i = 0; i < items_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, items_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<Batch, Builder>
      implements ReservedOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 priority = 1;</code>
     */
    public Builder setPriority(int value) {
      copyOnWrite();
      instance.setPriority(value);
      return this;
    }

    /**
     * <code>repeated Batch.Item items = 2;</code>
     */
    public List<Item> getItemsList() {
      // A read-only wrapper around the list of the builder's current instance; changes must go
      // through addItems.
      return java.util.Collections.unmodifiableList(
          instance.getItemsList());
    }
    /**
     * <code>repeated Batch.Item items = 2;</code>
     */
    public Builder addItems(
        Item value) {
      // copyOnWrite comes before the add so the item lands in the builder's own copy and not in a
      // message already built.
      copyOnWrite();
      instance.addItems(value);
      return this;
    }

  }

  /**
   * Parses a complete byte array through the default instance; malformed input ends in
   * InvalidProtocolBufferException.
   */
  public static Batch parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  // Handles the lifecycle operations requested by the base message class.
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Batch();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezing items_ makes any later add go through a mutable copy instead of changing this
        // message's list.
        items_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        Batch other = (Batch) arg1;
        priority_ = visitor.visitInt(priority_ != 0, priority_,
            other.priority_ != 0, other.priority_);
        // visitList lets the visitor combine the two item lists, while priority above is chosen by
        // its non-zero test.
        items_ = visitor.visitList(items_, other.items_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 = (1 << 3) | 0, the varint priority. A later value overwrites an earlier
              // one.
              case 8: {

                priority_ = input.readInt32();
                break;
              }
              // Each tag 18 = (2 << 3) | 2 appends one parsed Item, so items keep the order in
              // which they appear on the wire.
              case 18: {
                if (!items_.isModifiable()) {
                  items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                }
                items_.add(
                    input.readMessage(Item.parser(), extensionRegistry));
                break;
              }
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // The read loop above falls through to here and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The same lazy, double-checked parser creation as in Item, locked on Batch.class.
        if (PARSER == null) {    synchronized (Batch.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Batch>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Batch DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Batch();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private int bitField0_;
  private static volatile com.google.protobuf.Parser<Batch> PARSER;

}
