/*
 * FIFO queue that holds at most maxSize elements on top of an ArrayDeque. The same deque backs
 * both getCollection and getDelegate, so the inherited size, iterator and toString see the bounded
 * contents. Each insertion path passes through add, and addAll is refused.
 */
package com.kuaishou.android.vader.collection;

import app.util.StringBuilderHelper;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;

public class BoundedQueue<E> extends AbstractCollectionWrapper<E> implements Queue<E> {
  final int maxSize;
  private final Queue<E> queue;

  private BoundedQueue(int maxSize) {
    // Zero is allowed; it yields a queue that never stores anything.
    if (maxSize < 0) {
      throw new IllegalArgumentException(
              StringBuilderHelper.format("maxSize (%s) must >= 0.", maxSize));
    }
    this.queue = new ArrayDeque<>(maxSize);
    this.maxSize = maxSize;
  }

  public static <E> BoundedQueue<E> withMaxSize(int maxSize) {
    return new BoundedQueue<E>(maxSize);
  }

  /**
   * Removes the oldest element when the queue is full, then inserts the new one.
   */
  @Override
  public boolean add(E e) {
    // Nulls are rejected up front; ArrayDeque would refuse them anyway.
    if (e == null) {
      throw new IllegalArgumentException();
    } else if (maxSize == 0) {
      // With capacity zero the element is dropped, yet true is returned as if it were stored.
      return true;
    } else if (size() == maxSize) {
      // Evicts the head. Example: maxSize 2, adding a, b, c leaves b, c.
      queue.remove();
    }
    return queue.add(e);
  }

  @Override
  public boolean addAll(Collection<? extends E> collection) {
    // Refused so that bulk inserts cannot bypass the bound in add.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean contains(Object object) {
    if (object == null) {
      throw new IllegalArgumentException();
    } else {
      return queue.contains(object);
    }
  }

  @Override
  public E element() {
    // Throws NoSuchElementException on an empty queue, while peek and poll return null.
    return queue.element();
  }

  @Override
  public boolean offer(E e) {
    // Goes through add, so offer on a full queue evicts the oldest element rather than returning
    // false.
    return add(e);
  }

  @Override
  public E peek() {
    return queue.peek();
  }

  @Override
  public E poll() {
    return queue.poll();
  }

  @Override
  public E remove() {
    return queue.remove();
  }

  @Override
  protected Collection<E> getCollection() {
    return queue;
  }

  @Override
  protected Object getDelegate() {
    return queue;
  }

  @Override
  public boolean remove(Object object) {
    if (object == null) {
      throw new IllegalArgumentException();
    }
    return queue.remove(object);
  }
}
