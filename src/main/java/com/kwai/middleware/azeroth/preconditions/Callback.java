/*
 * Receives the outcome of an asynchronous or deferred operation, either a typed result or a
 * throwable.
 */
package com.kwai.middleware.azeroth.preconditions;

public interface Callback<T> {
    void onSuccess(T response);

    void onFailure(Throwable throwable);
}
