/*
 * Base for API clients that build OkHttp clients with a fixed interceptor chain and adapt Retrofit
 * Observables with error filtering and optional exponential retry. RxCallAdapter calls wrapCall
 * first and then applyRetry with that same wrapped call, so retries can record a retryTimes query
 * parameter on it. Retry is active only when retryTimes is between 1 and 10 and the service method
 * carries ExponentialAPIRetryPolicy. Subclasses supply one extra interceptor through
 * createInterceptor.
 */
package app.pay.http;

import app.pay.http.call.ExtraParamCall;
import app.pay.http.common.LoggingInterceptor;
import app.pay.http.common.RxErrorHandler;
import app.pay.http.interceptor.DefaultHeaderInterceptor;
import app.pay.http.interceptor.ParamInterceptor;
import app.pay.http.interceptor.SignatureInterceptor;

import app.rx.filter.ResponseFilter;

import app.ui.resids.CommonUtils;

import com.yxcorp.gateway.pay.api.PayManager;
import com.yxcorp.retrofit.annotations.ExponentialAPIRetryPolicy;
import com.yxcorp.retrofit.consumer.ErrorConsumers;
import com.yxcorp.retrofit.model.DelegateCall;
import com.yxcorp.retrofit.model.RetrofitException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;

public abstract class RetryingApiClient implements RequestHooks {

    /**
     * Per instance, like retryEnabled.
     */
    private final int retryTimes;

    private final Scheduler scheduler;
    private final boolean retryEnabled;

    public RetryingApiClient(Scheduler scheduler, int retryTimes) {
        this.scheduler = scheduler;
        this.retryTimes = retryTimes;
        // 当 retryTimes <= 0 或者 > 10 时，重试不开启
        this.retryEnabled = retryTimes > 0 && retryTimes <= 10;
    }

    public Scheduler getScheduler() {
        return this.scheduler;
    }

    /**
     * May return null, in which case no extra interceptor is added.
     */
    protected abstract Interceptor createInterceptor();

    /**
     * One timeout value, in seconds, applies to connect, read and write. Application interceptors
     * run in the order they are added, so a request passes through the subclass interceptor,
     * logging, per-request timeouts, signing, default headers and then parameters.
     */
    protected OkHttpClient.Builder createClientBuilder(int timeoutSecond) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSecond, TimeUnit.SECONDS)
                .readTimeout(timeoutSecond, TimeUnit.SECONDS)
                .writeTimeout(timeoutSecond, TimeUnit.SECONDS);
        // the returned interceptor, if any, is added to the client first
        Interceptor interceptor = createInterceptor();
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        }
        clientBuilder.addInterceptor(new LoggingInterceptor())
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new SignatureInterceptor(
                        PayManager.getInstance().getPayRetrofitConfig().createRetrofitConfigParams()))
                .addInterceptor(new DefaultHeaderInterceptor())
                .addInterceptor(new ParamInterceptor(
                        PayManager.getInstance().getPayRetrofitConfig().createRetrofitConfigParams()));
        return clientBuilder;
    }

    /**
     * Wraps the call in ExtraParamCall over DelegateCall. applyRetry depends on this type to store
     * and check the retry count as a query parameter.
     */
    public Call<Object> wrapCall(Call<Object> call) {
        return new ExtraParamCall<>(new DelegateCall<>(call));
    }

    /**
     * Every observable gets the response filter and the error consumers. Retry is added only for
     * the first ExponentialAPIRetryPolicy annotation found, because the loop returns as soon as it
     * matches one.
     */
    public final Observable<?> applyRetry(Observable<?> observable, final Call<Object> call, final Annotation[] annotations) {
        observable = observable.map(ResponseFilter.FILTER)
                .doOnError(ErrorConsumers.ERROR_CONSUMER)
                .onErrorResumeNext(ErrorConsumers.ERROR_FILTER)
                .doOnError(new RxErrorHandler());

        if (!this.retryEnabled) return observable;

        for (final Annotation annotation : annotations) {
            if (annotation.annotationType() == ExponentialAPIRetryPolicy.class) {
                final ExponentialAPIRetryPolicy policy = (ExponentialAPIRetryPolicy) annotation;

                // Runs on each subscription. The retryTimes parameter exists only after a retry
                // has been scheduled, so the first attempt skips this check. On later attempts, a
                // lost connection fails at once with an IOException cause, which the retry logic
                // treats as retryable and counts as one attempt.
                return observable.doOnSubscribe(value -> {
                    // 如果网络已经断开，强制抛出retry异常
                    if (call != null && (call instanceof ExtraParamCall<?>)
                            && ((ExtraParamCall<?>) call).hasParam("retryTimes")
                            && !CommonUtils.isNetworkConnected(RetrofitFactory.getInstance().getAppContext())) {
                        throw new RetrofitException(new IOException("Network disconnected"), null, 0, "");
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

                             @Override
                             public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                                 final int initDelay = policy.initDelay();
                                 final int exponentialBase = policy.exponentialBase();

                                 // Pairs each error with its 1-based attempt number. The range
                                 // runs to retryTimes + 1 so that the error after the last retry
                                 // still gets a number and is rethrown by the times check. With
                                 // only retryTimes values, zip would complete and end the stream
                                 // without that error.
                                 return errors.zipWith(Observable.range(1, retryTimes + 1), (Throwable throwable, Integer times) -> {
                                     Throwable error = throwable;
                                     // Only a RetrofitException whose cause is an IOException is
                                     // retried. Anything else ends the stream with the original
                                     // error.
                                     if (!(error instanceof RetrofitException)) {
                                         throw toException(error);
                                     }
                                     error = throwable.getCause();
                                     if (!(error instanceof IOException)) {
                                         throw toException(throwable);
                                     }
                                     // A socket timeout is retried only when it is the first
                                     // error. A timeout on any later attempt ends the stream.
                                     if ((error instanceof SocketTimeoutException) && times > 1) {
                                         throw toException(throwable);
                                     }
                                     // With retryTimes 3, errors 1 to 3 are retried and error 4 is
                                     // rethrown.
                                     if (times > retryTimes) {
                                         throw toException(throwable);
                                     }
                                     return times;
                                 }).flatMap(new Function<Integer, ObservableSource<?>>() {
                                     @Override
                                     public ObservableSource<?> apply(Integer retryCount) throws Exception {
                                         if (call != null && (call instanceof ExtraParamCall<?>)) {
                                             ExtraParamCall<?> extraParamCall = (ExtraParamCall<?>) call;
                                             // Stored under the same key each time, so the call
                                             // carries the latest attempt number, which the
                                             // doOnSubscribe check looks for.
                                             extraParamCall.addQueryParam("retryTimes", String.valueOf(retryCount));
                                         }

                                         // The delay in seconds is initDelay plus exponentialBase
                                         // raised to retryCount - 1. With initDelay 1 and base 2,
                                         // attempts 1, 2 and 3 wait 2, 3 and 5 seconds.
                                         int delay = initDelay + (int) Math.pow(exponentialBase, retryCount - 1);
                                         return Observable.timer(delay, TimeUnit.SECONDS);
                                     }
                                 });
                             }
                         }
                );
            }
        }

        return observable;
    }

    /**
     * The zip function can only throw Exceptions, so any other Throwable is wrapped with the
     * original error as its cause.
     */
    private Exception toException(Throwable err) {
        Exception exception;
        if (err instanceof Exception) {
            exception = (Exception) err;
        } else {
            exception = new Exception(err);
        }
        return exception;
    }
}
