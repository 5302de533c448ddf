// Stand-in for a part of the maker's annotation library (com.smile.gifshow.annotation) that is not
// in the tree: keeps an object's accessors by key (a name or a class).
package com.smile.gifshow.annotation.provider.v2;

import java.util.HashMap;
import java.util.Map;

public class AccessorWrapper {
    private final Map<Object, Accessor> mAccessors = new HashMap<>();

    public void putAccessor(Object key, Accessor accessor) {
        mAccessors.put(key, accessor);
    }
}
