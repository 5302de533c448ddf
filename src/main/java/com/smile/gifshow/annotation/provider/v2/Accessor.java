/*
 * A base for Reference implementations that can hold a second Reference as a wrapper. getWrapper
 * returns the stored wrapper cast, unchecked, to whatever type the caller asks for.
 */
package com.smile.gifshow.annotation.provider.v2;

import com.smile.gifshow.annotation.inject.Reference;

public abstract class Accessor<T> implements Reference<T> {
    private Reference<T> mWrappedAccessor;

    public <R extends Reference<T>> void setWrapper(R wrappedAccessor) {
        mWrappedAccessor = wrappedAccessor;
    }

    public <R extends Reference<T>> R getWrapper() {
        return (R) mWrappedAccessor;
    }

    /**
     * Read-only by default: a subclass that accepts writes must override set, or this throws.
     */
    @Override
    public void set(T value) {
        throw new NotImplementedException();
    }

    static class NotImplementedException extends RuntimeException {

    }
}
