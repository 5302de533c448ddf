/*
 * Wraps an ArrayDeque as a bounded first-in, first-out queue that never grows past its maximum
 * size. When full, adding a record drops the oldest element at the head before appending, so the
 * queue keeps the most recent entries. Nulls are refused with IllegalArgumentException by add,
 * contains and remove, and bulk addAll is rejected.
 */
package com.kuaishou.android.vader.collections;

import app.util.StringBuilderHelper;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;

/**
 * Simple decorator for arrayDeque to guarantee never overflow.
 *
 * @param <E> Type of object.
 */
public class EvictingQueue<E> extends ForwardingQueue<E> {
    private final Queue<E> delegate;
    final int maxSize;

    private EvictingQueue(int maxSize) {
        if (maxSize < 0) {
            throw new IllegalArgumentException(StringBuilderHelper.format("maxSize (%s) must >= 0.", maxSize));
        }

        // maxSize is not negative here.
        delegate = new ArrayDeque<E>(maxSize);
        this.maxSize = maxSize;
    }

    public static <E> EvictingQueue<E> create(int maxSize) {
        return new EvictingQueue<>(maxSize);
    }

    @Override
    public boolean add(E e) {
        if (e == null) {
            throw new IllegalArgumentException();
        }

        // With a capacity of zero the element is dropped silently, yet the call still reports
        // success.
        if (maxSize == 0) {
            return true;
        }

        // For example, with maxSize 2000 and 2000 elements held, the head is removed first, and
        // the size stays at 2000.
        if (size() == maxSize) {
            delegate.remove();
        }
        delegate.add(e);
        return true;
    }

    /**
     * Not supported.
     */
    @Override
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object object) {
        if (object == null) {
            throw new IllegalArgumentException();
        }

        return delegate().contains(object);
    }

    @Override
    public boolean offer(E e) {
        // Routing through add applies the same null check and eviction, so offer never returns
        // false.
        return add(e);
    }

    public int remainingCapacity() {
        return maxSize - size();
    }

    @Override
    public boolean remove(Object object) {
        if (object == null) {
            throw new IllegalArgumentException();
        }

        return delegate().remove(object);
    }

    @Override
    protected Queue<E> delegate() {
        return delegate;
    }
}
