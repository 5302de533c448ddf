// Stand-in for the maker's retrofit library (com.yxcorp.retrofit): the error steps the app's API
// client puts on every call. ERROR_CONSUMER sees each error (doOnError); ERROR_FILTER passes the
// error on unchanged (onErrorResumeNext).
package com.yxcorp.retrofit.consumer;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ErrorConsumers {
    public static final Consumer<Throwable> ERROR_CONSUMER = error -> Log.w("ErrorConsumers", "api call failed", error);

    public static final Function<Throwable, ObservableSource<Object>> ERROR_FILTER = Observable::error;

    private ErrorConsumers() {
    }
}
