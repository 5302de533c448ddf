package com.kwai.chat.components.router.core;

import java.util.HashMap;

/**
 * Route table: scheme://host/path -> activity class name. The generated AnnotationRouterUriInit_*
 * classes fill it.
 */
public class RouterRegistry {
    private final HashMap<String, String> mRoutes = new HashMap<>();

    static String key(String scheme, String host, String path) {
        return scheme + "://" + host + (path == null ? "" : path);
    }

    public synchronized void register(String scheme, String host, String path, String className, boolean exported) {
        mRoutes.put(key(scheme, host, path), className);
    }

    public synchronized String find(String scheme, String host, String path) {
        return mRoutes.get(key(scheme, host, path));
    }
}
