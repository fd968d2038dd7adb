// Stand-in for the protobuf-lite runtime (renamed ek in the app): repeated fields that can be frozen.
package ek;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class l_2 {
  private l_2() {
  }

  public interface c_2<E> extends List<E> {
    void makeImmutable();

    /** Whether the list may still be changed. */
    boolean Je();
  }

  static final class a_2<E> extends AbstractList<E> implements c_2<E> {
    private final List<E> elements;
    private boolean modifiable = true;

    a_2(List<E> elements) {
      this.elements = new ArrayList<>(elements);
    }

    @Override
    public void makeImmutable() {
      modifiable = false;
    }

    @Override
    public boolean Je() {
      return modifiable;
    }

    private void ensureModifiable() {
      if (!modifiable) {
        throw new UnsupportedOperationException();
      }
    }

    @Override
    public E get(int index) {
      return elements.get(index);
    }

    @Override
    public int size() {
      return elements.size();
    }

    @Override
    public E set(int index, E element) {
      ensureModifiable();
      return elements.set(index, element);
    }

    @Override
    public void add(int index, E element) {
      ensureModifiable();
      elements.add(index, element);
      modCount++;
    }

    @Override
    public E remove(int index) {
      ensureModifiable();
      modCount++;
      return elements.remove(index);
    }
  }
}
