/*
 * Wraps the next Observable adapter in Retrofit's chain, so every service call is wrapped by the
 * client and passed through its retry logic.
 */
package app.pay.http;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

class RxCallAdapter implements CallAdapter<Object, Object> {
    final RxCallAdapterFactory factory;
    final CallAdapter delegate;
    final Annotation[] annotations;

    RxCallAdapter(RxCallAdapterFactory factory, CallAdapter delegate, Annotation[] annotations) {
        this.factory = factory;
        this.delegate = delegate;
        this.annotations = annotations;
    }

    @Override
    public Object adapt(Call<Object> call) {
        // The same wrapped call is both adapted and passed to applyRetry, so retry parameters
        // reach the call that executes. The factory must be an RxClientFactory whose client is a
        // RetryingApiClient.
        call = ((RetryingApiClient) ((RxClientFactory) factory).client).wrapCall(call);
        return ((RetryingApiClient) ((RxClientFactory) factory).client)
                .applyRetry((Observable) delegate.adapt(call), call, annotations);
    }

    @Override
    public Type responseType() {
        return delegate.responseType();
    }
}
