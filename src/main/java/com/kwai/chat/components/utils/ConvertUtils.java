package com.kwai.chat.components.utils;

/**
 * Reads stored text as a typed value, falling back to a default when it does not parse.
 */
public class ConvertUtils {
    public static boolean getBoolean(String value, boolean defValue) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defValue;
    }

    public static float getFloat(String value, float defValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * A null box reads as 0.
     */
    public static long getLong(Long value) {
        return value != null ? value : 0L;
    }
}
