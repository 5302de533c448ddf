package com.smile.gifshow.annotation.provider.v2;

public interface AccessorFactory<T> {
    AccessorFactory<T> init();
    void addToWrapper(AccessorWrapper wrapper, T accessible);
    AccessorWrapper getWrapper(T accessible);
}
