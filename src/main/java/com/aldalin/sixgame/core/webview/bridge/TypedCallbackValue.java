/*
 * Pairs a value with its Class, both set once by the package-private constructor.
 */
package com.aldalin.sixgame.core.webview.bridge;

public class TypedCallbackValue<T> {
    T value;
    Class<T> valueType;

    TypedCallbackValue(T value, Class<T> valueType) {
        this.value = value;
        this.valueType = valueType;
    }
}
