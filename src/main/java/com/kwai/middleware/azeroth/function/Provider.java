/*
 * Supplies a value of type T on demand through get().
 */
package com.kwai.middleware.azeroth.function;

public interface Provider<T> {
    T get();
}
