/*
 * A factory fills an AccessorWrapper with accessors for one object. getWrapper makes a fresh
 * wrapper on each call and hands the filling to addToWrapper.
 */
package com.smile.gifshow.annotation.provider.v2;

public interface AccessorFactory<T> {
    default AccessorFactory<T> init() {
        return this;
    }
    void addToWrapper(AccessorWrapper wrapper, T accessible);
    default AccessorWrapper getWrapper(T accessible) {
        AccessorWrapper wrapper = new AccessorWrapper();
        addToWrapper(wrapper, accessible);
        return wrapper;
    }
}
