// Stand-in for a part of the maker's annotation library (com.smile.gifshow.annotation) that is not
// in the tree: a value that can be read and set.
package com.smile.gifshow.annotation.inject;

public interface Reference<T> {
    T get();

    void set(T value);
}
