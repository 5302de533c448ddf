// Stand-in for the maker's retrofit library (com.yxcorp.retrofit): a Call that hands every
// operation to the call it wraps.
package com.yxcorp.retrofit.model;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelegateCall<T> implements Call<T> {
    private final Call<T> delegate;

    public DelegateCall(Call<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        delegate.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new DelegateCall<>(delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }
}
