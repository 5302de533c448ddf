/*
 * A Fresco network fetcher that downloads images through OkHttp, records per-request timings and
 * allows one fallback request. fetch stamps the submit time and calls ResourceConfig.needVerify on
 * the URI. It reads the origin URL and image size from the URI, builds a no-store GET for the URI
 * with its properties removed, registers a cancellation hook and enqueues the call. A
 * non-successful response is handed to retry, which may issue a single request to a backup URL.
 * The timestamps kept in the fetch state become durations in getExtraMap.
 */
package com.aldalin.sixgame.core.fresco;

import app.ui.resids.CommonUtils;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import app.log.Logger;
import com.aldalin.sixgame.core.config.app.ResourceConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SixgameOkHttpBaseNetworkFetcher extends BaseNetworkFetcher<SixgameOkHttpBaseNetworkFetcher.SogameHttpNetworkFetchState> {

    private static final String TAG = "SixgameOkHttpBaseNetworkFetcher";
    private static final String QUEUE_TIME = "queue_time";
    private static final String FETCH_TIME = "fetch_time";
    private static final String TOTAL_TIME = "total_time";
    private static final String IMAGE_SIZE = "image_size";

    private final OkHttpClient mOkHttpClient;
    /**
     * This is the OkHttp dispatcher's own executor. A cancel requested on the main thread is moved
     * onto it.
     */
    private Executor mCancellationExecutor;

    public SixgameOkHttpBaseNetworkFetcher(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        mCancellationExecutor = mOkHttpClient.dispatcher().executorService();
    }

    @Override
    public SogameHttpNetworkFetchState createFetchState(Consumer<EncodedImage> consumer,
                                                        ProducerContext context) {
        return new SogameHttpNetworkFetchState(consumer, context);
    }

    @Override
    public void fetch(final SogameHttpNetworkFetchState fetchState, final NetworkFetcher.Callback callback) {
        //提交时间
        fetchState.submitTime = SystemClock.elapsedRealtime();
        //获取路径
        final Uri uri = fetchState.getUri();
        ResourceConfig.needVerify(uri.toString());
        // originUrl and imageSize are captured only for retry. An empty originUrl makes retry
        // report failure without a second request.
        final String originUrl = ResourceConfig.originUrl(uri.toString());
        final int imageSize = ResourceConfig.imageSize(uri.toString());
        // noStore tells OkHttp not to write this response to its HTTP cache. The request URL is
        // the URI with its ResourceConfig properties removed.
        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())  //忽略缓存
                .url(ResourceConfig.removeProperty(uri.toString()))
                .get()
                .build();
        //创建请求
        final Call call = mOkHttpClient.newCall(request);
        // Cancelling the OkHttp call leads to its onFailure with isCanceled true, and
        // handleException reports that as onCancellation instead of an error.
        fetchState.getContext().addCallbacks(
                new BaseProducerContextCallbacks() {
                    @Override
                    public void onCancellationRequested() {
                        // Cancellation is never issued from the main thread.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            call.cancel();
                        } else {
                            mCancellationExecutor.execute(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            call.cancel();
                                        }
                                    });
                        }
                    }
                });
        call.enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handleException(call, e, callback);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // responseTime is stamped when headers arrive, so queue_time in
                        // getExtraMap runs from submission up to this point.
                        fetchState.responseTime = SystemClock.elapsedRealtime();
                        final ResponseBody body = response.body();
                        try {
                            if (!response.isSuccessful()) {
                                // Any non-successful status hands reporting over to retry. The
                                // return skips the success path, but finally still closes this
                                // body.
                                retry(originUrl, imageSize, call, response, callback);
                                return;
                            }
                            long contentLength = body.contentLength();
                            // OkHttp gives -1 when the length is unknown; that case is passed on
                            // as 0.
                            if (contentLength < 0) {
                                contentLength = 0;
                            }
                            // finally closes the body as soon as onResponse returns, so the stream
                            // has to be consumed inside this call.
                            callback.onResponse(body.byteStream(), (int) contentLength);
                        } catch (Exception e) {
                            handleException(call, e, callback);
                        } finally {
                            CommonUtils.closeQuietly(body);
                        }
                    }
                });
    }

    /**
     * The call's cancelled flag decides between onCancellation and onFailure, so a user cancel
     * never surfaces as an error.
     */
    private void handleException(final Call call, final Exception e, final NetworkFetcher.Callback callback) {
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }

    /**
     * This runs only after the first response was not successful. With no originUrl, or no backup
     * URL, it reports the original HTTP status as an IOException. Otherwise it sends one backup
     * request, and a failure there is final because nothing further is retried.
     */
    private void retry(String originUrl, int imageSize, final Call call, Response response, final NetworkFetcher.Callback callback) {
        Logger.logTraceError(TAG, "Unexpected HTTP code " + response, null);

        if (TextUtils.isEmpty(originUrl)) {
            IOException ioException = new IOException("Unexpected HTTP code " + response);

            if (call.isCanceled()) {
                callback.onCancellation();
            } else {
                callback.onFailure(ioException);
            }
            return;
        }

        // The backup URL is derived from the origin URL, the image size and the URL of the request
        // that just failed.
        String backupUrl = ResourceConfig.getBackupScaledUrl(originUrl, imageSize, response.request().url().toString());

        if (TextUtils.isEmpty(backupUrl)) {
            Logger.logTraceError(TAG, "has no avaliable backup url", null);
            IOException ioException = new IOException("Unexpected HTTP code " + response);

            if (call.isCanceled()) {
                callback.onCancellation();
            } else {
                callback.onFailure(ioException);
            }
            return;
        }

        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())  //忽略缓存
                .url(ResourceConfig.removeProperty(backupUrl))
                .get()
                .build();
        final Call backupCall = mOkHttpClient.newCall(request);
        Logger.logTraceError(TAG, "retry backup url: " + request.url(), null);
        // Handling matches the first call, except that a non-successful status here is reported as
        // a failure instead of being retried again.
        backupCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleException(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        handleException(call, new IOException("retry backup Unexpected HTTP code " + response) , callback);
                        return;
                    }
                    long contentLength = body.contentLength();
                    if (contentLength < 0) {
                        contentLength = 0;
                    }
                    callback.onResponse(body.byteStream(), (int) contentLength);
                } catch (Exception e) {
                    handleException(call, e, callback);
                } finally {
                    CommonUtils.closeQuietly(body);
                }
            }
        });
    }

    @Override
    public Map<String, String> getExtraMap(SogameHttpNetworkFetchState fetchState, int byteSize) {
        // Capacity 4 matches the four entries put below.
        Map<String, String> extraMap = new HashMap<>(4);
        // All times are elapsedRealtime milliseconds. For example, submit 1000, response 1150 and
        // completion 1400 give queue_time 150, fetch_time 250 and total_time 400.
        extraMap.put(QUEUE_TIME, Long.toString(fetchState.responseTime - fetchState.submitTime));
        extraMap.put(FETCH_TIME, Long.toString(fetchState.fetchCompleteTime - fetchState.responseTime));
        extraMap.put(TOTAL_TIME, Long.toString(fetchState.fetchCompleteTime - fetchState.submitTime));
        extraMap.put(IMAGE_SIZE, Integer.toString(byteSize));
        return extraMap;
    }

    @Override
    public void onFetchCompletion(SogameHttpNetworkFetchState fetchState, int byteSize) {
        // This stamps the end time that getExtraMap uses for fetch_time and total_time.
        fetchState.fetchCompleteTime = SystemClock.elapsedRealtime();
    }

    /**
     * 时间
     */
    public static class SogameHttpNetworkFetchState extends FetchState {
        /**
         * Each timestamp holds elapsedRealtime milliseconds and stays 0 until the matching stage
         * sets it.
         */
        public long submitTime;
        public long responseTime;
        public long fetchCompleteTime;

        public SogameHttpNetworkFetchState(Consumer<EncodedImage> consumer,
                                           ProducerContext producerContext) {
            super(consumer, producerContext);
        }
    }
}
