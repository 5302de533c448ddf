/*
 * Forwards both Retrofit callbacks to the wrapped callback, passing the call, response or error
 * through unchanged. ExtraParamCall.enqueue uses it to wrap the caller's callback.
 */
package app.pay.http.call;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DelegatingCallback implements Callback {
    final Callback delegate;

    DelegatingCallback(ExtraParamCall extraParamCall, Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.delegate.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        this.delegate.onFailure(call, throwable);
    }
}
