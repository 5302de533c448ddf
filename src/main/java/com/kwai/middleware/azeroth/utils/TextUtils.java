package com.kwai.middleware.azeroth.utils;

/**
 * String helpers for the SDK modules.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * The object's string form, or "" for null.
     */
    public static String toStringOrEmpty(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * At most the first maxLength characters of s; null stays null.
     */
    public static String take(String s, int maxLength) {
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength);
    }
}
