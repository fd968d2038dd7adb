package app.protocol;

import java.io.IOException;
import java.util.List;

/**
 * Message holding an int32 priority and a repeated list of Item entries.
 */
public final class Batch extends ek.k_2<Batch, Batch.Builder> implements ReservedOrBuilder {
  private Batch() {
    // The list starts as the shared empty list and is only replaced by a mutable copy on the first
    // write.
    items_ = JS();
  }
  public interface ItemOrBuilder extends
      ek.q_2 {
  }
  /**
   * Nested entry with an optional Locator, a Status, a revision and a Prefix.
   */
  public static final class Item extends
      ek.k_2<
          Item, Item.Builder> implements
      ItemOrBuilder {
    private Item() {
    }
    private Locator location_;
    /**
     * <code>Locator location = 1;</code>
     */
    public boolean hasLocation() {
      // Presence is tracked through null, unlike the scalar fields, which use zero.
      return location_ != null;
    }
    /**
     * <code>Locator location = 1;</code>
     */
    public Locator getLocation() {
      // When the field is unset this returns the default Locator, never null.
      return location_ == null ? Locator.getDefaultInstance() : location_;
    }
    /**
     * <code>Locator location = 1;</code>
     */
    private void setLocation(Locator value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      location_ = value;
      
      }

    private int status_;
    /**
     * <code>Status status = 2;</code>
     */
    public Status getStatus() {
      // An unknown status number is kept as is and reported as UNRECOGNIZED.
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
    public void a(ek.g_2 output)
                        throws IOException {
      // The location is written whenever it is present, even if it equals the default Locator.
      if (location_ != null) {
        output.a(1, getLocation());
      }
      if (status_ != Status.UNKNOWN_STATUS.getNumber()) {
        output.H(2, status_);
      }
      if (revision_ != 0) {
        output.G(3, revision_);
      }
      if (prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
        output.H(4, prefix_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (location_ != null) {
        size += ek.g_2
          .b(1, getLocation());
      }
      if (status_ != Status.UNKNOWN_STATUS.getNumber()) {
        size += ek.g_2
          .J(2, status_);
      }
      if (revision_ != 0) {
        size += ek.g_2
          .I(3, revision_);
      }
      if (prefix_ != Prefix.UNKNOWN_PREFIX.getNumber()) {
        size += ek.g_2
          .J(4, prefix_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.JR();
    }

    private static final Item DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Item();
      DEFAULT_INSTANCE.makeImmutable();
    }

    // Handles the lifecycle operations requested by the base message class.
    @Override
    protected final Object a(
        ek.k_2.i_2 method,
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
        case VISIT: {
          ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
          Item other = (Item) arg1;
          // The message field merges by reference and value rather than through a set flag.
          location_ = visitor.a(location_, other.location_);
          status_ = visitor.a(status_ != 0, status_,
              other.status_ != 0, other.status_);
          revision_ = visitor.a(revision_ != 0, revision_,
              other.revision_ != 0, other.revision_);
          prefix_ = visitor.a(prefix_ != 0, prefix_,
              other.prefix_ != 0, other.prefix_);
          ek.k_2.h_2 unused = ek.k_2.h_2.bbz;
          return this;
        }
        case MERGE_FROM_STREAM: {
          ek.f_2 input = (ek.f_2) arg0;
          ek.i_2 extensionRegistry = (ek.i_2) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.Jn();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  // A repeated location tag merges into the existing one rather than replacing it,
                  // so fields set earlier are kept unless the later bytes overwrite them.
                  Locator.Builder subBuilder = null;
                  if (location_ != null) {
                    subBuilder = location_.JR();
                  }
                  location_ = input.a(Locator.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.c(location_);
                    location_ = subBuilder.JX();
                  }

                  break;
                }
                case 16: {
                  // Tag 16 is field 2 as a varint; the raw enum number is stored unchecked.
                  int rawValue = input.Jt();

                  status_ = rawValue;
                  break;
                }
                case 24: {

                  revision_ = input.Js();
                  break;
                }
                case 32: {
                  int rawValue = input.Jt();

                  prefix_ = rawValue;
                  break;
                }
                default: {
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
          // Double-checked lazy creation of the parser, guarded by the class lock.
          if (PARSER == null) {    synchronized (Item.class) {
              if (PARSER == null) {
                PARSER = new ek.k_2.b_2<Item>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static volatile ek.s_2<Item> PARSER;

    public static ek.s_2<Item> parser() {
      return DEFAULT_INSTANCE.JO();
    }

    public static final class Builder extends
        ek.k_2.a_2<
          Item, Builder> implements
        ItemOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>Locator location = 1;</code>
       */
      public Builder setLocation(Locator value) {
        JV();
        ((Item) bbs).setLocation(value);
        return this;
      }

      /**
       * <code>Status status = 2;</code>
       */
      public Builder setStatus(Status value) {
        JV();
        ((Item) bbs).setStatus(value);
        return this;
      }

      /**
       * <code>int32 revision = 3;</code>
       */
      public Builder setRevision(int value) {
        JV();
        ((Item) bbs).setRevision(value);
        return this;
      }

      /**
       * <code>Prefix prefix = 4;</code>
       */
      public Builder setPrefix(Prefix value) {
        JV();
        ((Item) bbs).setPrefix(value);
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

  private ek.l_2.c_2<Item> items_;
  /**
   * <code>repeated Batch.Item items = 2;</code>
   */
  public List<Item> getItemsList() {
    // This returns the internal list itself; once the message is frozen that list cannot be
    // modified.
    return items_;
  }
  /**
   * <code>repeated Batch.Item items = 2;</code>
   */
  public int getItemsCount() {
    return items_.size();
  }
  private void ensureItemsIsMutable() {
    // Copy-on-write: a list that is frozen or shared is replaced by a mutable copy before adding,
    // so other messages sharing it are unaffected.
    if (!items_.Je()) {
      items_ =
          ek.k_2.a(items_);
    }
  }

  /**
   * <code>repeated Batch.Item items = 2;</code>
   */
  private void addItems(
      Item value) {
    // Null entries are refused, so every element in the list is non-null.
    if (value == null) {
    throw new NullPointerException();
  }
  ensureItemsIsMutable();
    items_.add(value);
  }

  @Override
  public void a(ek.g_2 output)
                      throws IOException {
    if (priority_ != 0) {
      output.G(1, priority_);
    }
    // Each item is written as its own field-2 record, in list order; an empty list writes nothing.
    for (int i = 0; i < items_.size(); i++) {
      output.a(2, items_.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (priority_ != 0) {
      size += ek.g_2
        .I(1, priority_);
    }
    // The size adds each element with its own tag and length prefix, which keeps it consistent
    // with the write loop.
    for (int i = 0; i < items_.size(); i++) {
      size += ek.g_2
        .b(2, items_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.JR();
  }
  public static final class Builder extends
      ek.k_2.a_2<Batch, Builder>
      implements ReservedOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 priority = 1;</code>
     */
    public Builder setPriority(int value) {
      JV();
      ((Batch) bbs).setPriority(value);
      return this;
    }

    /**
     * <code>repeated Batch.Item items = 2;</code>
     */
    public List<Item> getItemsList() {
      // The builder returns a read-only view so callers cannot bypass the copy-on-write step.
      return java.util.Collections.unmodifiableList(
          ((Batch) bbs).getItemsList());
    }
    /**
     * <code>repeated Batch.Item items = 2;</code>
     */
    public Builder addItems(
        Item value) {
      JV();
      ((Batch) bbs).addItems(value);
      return this;
    }

  }

  public static Batch parseFrom(
      byte[] data)
      throws ek.m_2 {
    // Parsing starts from the frozen default, so a missing field reads as its default.
    return ek.k_2.a(DEFAULT_INSTANCE, data);
  }

  // Handles the lifecycle operations requested by the base message class.
  @Override
  protected final Object a(
      ek.k_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Batch();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // The list must be frozen together with the message, or items could still be added
        // afterwards.
        items_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        ek.k_2.j_2 visitor = (ek.k_2.j_2) arg0;
        Batch other = (Batch) arg1;
        priority_ = visitor.a(priority_ != 0, priority_,
            other.priority_ != 0, other.priority_);
        // A merge concatenates the other message's items after this message's items.
        items_= visitor.a(items_, other.items_);
        // The bit field is combined only for this specific visitor.
        if (visitor == ek.k_2.h_2.bbz) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        ek.f_2 input = (ek.f_2) arg0;
        ek.i_2 extensionRegistry = (ek.i_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.Jn();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {

                priority_ = input.Js();
                break;
              }
              case 18: {
                // Same copy-on-write as ensureItemsIsMutable: the shared empty list is never
                // mutated in place.
                if (!items_.Je()) {
                  items_ = ek.k_2.a(items_);
                }
                items_.add(
                    input.a(Item.parser(), extensionRegistry));
                break;
              }
              default: {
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
        if (PARSER == null) {    synchronized (Batch.class) {
            if (PARSER == null) {
              PARSER = new ek.k_2.b_2<Batch>(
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
    // The frozen default also freezes its empty item list.
    DEFAULT_INSTANCE.makeImmutable();
  }

  private int bitField0_;
  private static volatile ek.s_2<Batch> PARSER;

}
