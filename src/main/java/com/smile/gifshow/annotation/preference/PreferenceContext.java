/*
 * A static facade that forwards preference lookup, serialization and key-prefix queries to the
 * single PreferenceAdapter installed by init.
 */
package com.smile.gifshow.annotation.preference;

import java.lang.reflect.Type;

public class PreferenceContext {

    /**
     * init must run before any other method, because each one dereferences this field. A later
     * call to init replaces the adapter for all callers.
     */
    private static PreferenceAdapter sImpl;

    public static void init(PreferenceAdapter impl) {
        sImpl = impl;
    }

    public static <T> T get(String name) {
        return sImpl.getPreferenceByName(name);
    }

    public static String serialize(Object obj) {
        return sImpl.serialize(obj);
    }

    public static <D> D deserialize(String str, Type type) {
        return sImpl.deserialize(str, type);
    }

    public static String getPreferenceKeyPrefix(String type) {
        return sImpl.getPreferenceKeyPrefix(type);
    }
}
