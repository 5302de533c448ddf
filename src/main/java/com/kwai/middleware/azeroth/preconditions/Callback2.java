package com.kwai.middleware.azeroth.preconditions;

public interface Callback2<T> {
    void onSuccess(T response);

    void onFailure(Throwable throwable);
}
