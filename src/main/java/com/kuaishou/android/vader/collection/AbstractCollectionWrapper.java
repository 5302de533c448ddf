/*
 * Base for collections that forward to another collection. Subclasses supply the target through
 * getCollection, and AbstractDelegate's toString uses getDelegate. add, addAll, contains and
 * remove(Object) are not forwarded here, so concrete subclasses must implement them.
 */
package com.kuaishou.android.vader.collection;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection that forwards its calls to the collection returned by {@link #getCollection()}.
 */
public abstract class AbstractCollectionWrapper<E> extends AbstractDelegate implements Collection<E> {
  protected AbstractCollectionWrapper() {}

  @Override
  public void clear() {
    getCollection().clear();
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    return getCollection().containsAll(c);
  }

  @Override
  public boolean isEmpty() {
    return getCollection().isEmpty();
  }

  @Override
  public Iterator<E> iterator() {
    return getCollection().iterator();
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    return getCollection().removeAll(c);
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    return getCollection().retainAll(c);
  }

  @Override
  public int size() {
    return getCollection().size();
  }

  @Override
  public Object[] toArray() {
    return getCollection().toArray();
  }

  @Override
  public <T> T[] toArray(T[] array) {
    return getCollection().toArray(array);
  }

  /**
   * Called on every forwarded operation. Returning the same instance each time keeps size,
   * iteration and clear consistent.
   */
  protected abstract Collection<E> getCollection();
}
