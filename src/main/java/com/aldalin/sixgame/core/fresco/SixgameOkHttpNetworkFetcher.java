/*
 * Fetches encoded images for the Fresco pipeline over OkHttp and records per-request timing in
 * OkHttpFetchState. fetch reads optional JSON properties that follow a marker in the URI string.
 * It builds an uncached GET for the URL that ResourceConfig.stripPropertyKey returns, gives the
 * Call to CallCancelCallbacks on the producer context, and enqueues it with NetworkFetchCallback,
 * which carries originUrl and imageSize. retryWithBackupUrl takes a failed response and either
 * ends the request or enqueues one call to a backup URL from ResourceConfig. notifyFailure and
 * retryWithBackupUrl share one rule: a canceled call reports cancellation, and any other call
 * reports failure.
 */
package com.aldalin.sixgame.core.fresco;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import app.log.Logger;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContext;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 OkHttp 的图片网络请求，HTTP 错误时可改用备用地址重试
 */
public class SixgameOkHttpNetworkFetcher extends BaseNetworkFetcher<SixgameOkHttpNetworkFetcher.OkHttpFetchState> {

    /**
     * The OkHttp client's dispatcher executor, so work run on it shares the thread pool that runs
     * enqueued calls.
     */
    Executor executor;
    private final OkHttpClient client;

    public SixgameOkHttpNetworkFetcher(OkHttpClient client) {
        this.client = client;
        executor = client.dispatcher().executorService();
    }

    /**
     * Holds SystemClock.elapsedRealtime timestamps in milliseconds. submitTime is set in fetch and
     * fetchEndTime in onFetchCompletion, and getExtraMap subtracts these timestamps to build its
     * timings.
     */
    public static class OkHttpFetchState extends FetchState {
        public long submitTime;
        public long fetchStartTime;
        public long fetchEndTime;

        public OkHttpFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
            super(consumer, producerContext);
        }
    }

    @Override
    public OkHttpFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new OkHttpFetchState(consumer, context);
    }

    @Override
    public void fetch(final OkHttpFetchState fetchState, final NetworkFetcher.Callback callback) {
        // elapsedRealtime is monotonic, so queue_time and total_time are not thrown off by
        // wall-clock changes.
        fetchState.submitTime = SystemClock.elapsedRealtime();
        final Uri uri = fetchState.getUri();

        // Without the marker, split returns one piece and the default stays. Otherwise the piece
        // after the first marker is parsed as a JSON object, and a parse error or a missing key
        // leaves false. Example: "a.png_property_key_{"needVerify":true}" gives tmp[1] =
        // {"needVerify":true}, so the value becomes true.
        String[] tmp = uri.toString().split("_property_key_");
        boolean needVerify = false;
        if (tmp.length != 1) {
            String property = tmp[1];
            try {
                JSONObject jsonObject = new JSONObject(property);
                needVerify = jsonObject.getBoolean("needVerify");
            } catch (JSONException e) {
            }
        }
        // originUrl stays null when the property is absent or malformed, and a null value makes
        // retryWithBackupUrl end the request at once instead of trying a backup.
        String[] tmp2 = uri.toString().split("_property_key_");
        String originUrl = null;
        if (tmp2.length != 1) {
            String property = tmp2[1];
            try {
                JSONObject jsonObject = new JSONObject(property);
                originUrl = jsonObject.getString("originUrl");
            } catch (JSONException e) {
            }
        }

        // imageSize stays 0 when absent; it is only handed on to the backup lookup.
        String[] tmp3 = uri.toString().split("_property_key_");
        int imageSize = 0;
        if (tmp3.length != 1) {
            String property = tmp3[1];
            try {
                JSONObject jsonObject = new JSONObject(property);
                imageSize = jsonObject.getInt("imageSize");
            } catch (JSONException e) {
            }
        }


        // The request uses the URI string after stripPropertyKey, not the raw URI. noStore keeps
        // the response out of OkHttp's HTTP cache.
        final String newurl = ResourceConfig.stripPropertyKey(uri.toString());
        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(newurl)
                .get()
                .build();
        // One Call is both registered with CallCancelCallbacks and enqueued, so both refer to the
        // same request. The cast throws ClassCastException unless the context is a
        // BaseProducerContext.
        final Call call = client.newCall(request);

        ((BaseProducerContext) fetchState.getContext()).addCallbacks(new CallCancelCallbacks(this, call));
        // enqueue returns at once, and the response arrives on OkHttp's dispatcher threads through
        // NetworkFetchCallback.
        call.enqueue(new NetworkFetchCallback(this, fetchState, originUrl, imageSize, callback));
    }

    @Override
    public void onFetchCompletion(OkHttpFetchState fetchState, int byteSize) {
        // Closes the timing used by getExtraMap's fetch_time and total_time.
        fetchState.fetchEndTime = SystemClock.elapsedRealtime();
    }

    @Override
    public Map<String, String> getExtraMap(OkHttpFetchState fetchState, int byteSize) {
        // Each value is a decimal string of milliseconds. Example: submitTime 1000, fetchStartTime
        // 1200, fetchEndTime 1500 give queue_time 200, fetch_time 300 and total_time 500.
        // image_size is the byteSize passed in.
        Map<String, String> extraMap = new HashMap<>(4);
        extraMap.put("queue_time", Long.toString(fetchState.fetchStartTime - fetchState.submitTime));
        extraMap.put("fetch_time", Long.toString(fetchState.fetchEndTime - fetchState.fetchStartTime));
        extraMap.put("total_time", Long.toString(fetchState.fetchEndTime - fetchState.submitTime));
        extraMap.put("image_size", Integer.toString(byteSize));

        return extraMap;
    }


    /**
     * With no originUrl, or when getBackupUrl returns nothing, the request ends at once. A
     * canceled call reports through callback.onCancellation() and any other call through onFailure. Otherwise
     * one new request goes to the backup URL, and its result goes to RetryBackupCallback. The
     * failed request's URL is passed to getBackupUrl along with originUrl and imageSize.
     */
    final void retryWithBackupUrl(String originUrl, int imageSize, Call call, Response response, NetworkFetcher.Callback callback) {
        // The Response's toString text goes into both this log entry and the IOException message
        // below.
        Logger.logTraceError("SixgameOkHttpBaseNetworkFetcher", "Unexpected HTTP code " + response, null);
        if (TextUtils.isEmpty(originUrl)) {
            IOException ioException = new IOException("Unexpected HTTP code " + response);
            if (call.isCanceled()) {
                callback.onCancellation();
            } else {
                callback.onFailure(ioException);
            }
            return;
        }
        String newUrl = ResourceConfig.getBackupUrl(originUrl, imageSize, response.request().url().toString());
        if (TextUtils.isEmpty(newUrl)) {
            Logger.logTraceError("SixgameOkHttpBaseNetworkFetcher", "has no avaliable backup url", null);
            IOException ioException = new IOException("Unexpected HTTP code " + response);
            if (call.isCanceled()) {
                callback.onCancellation();
            } else {
                callback.onFailure(ioException);
            }
            return;
        }

        // Built the same way as the primary request: the backup URL goes through stripPropertyKey
        // and the request is GET with noStore.
        final Request request1 = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(ResourceConfig.stripPropertyKey(newUrl))
                .get()
                .build();

        final Call newCall = client.newCall(request1);

        Logger.logTraceError("SixgameOkHttpBaseNetworkFetcher", "retry backup url: " + request1.url(), null);
        newCall.enqueue(new RetryBackupCallback(this,callback));
    }

    /**
     * Checking isCanceled first means an exception caused by canceling reaches the pipeline as
     * onCancellation rather than as onFailure.
     */
    final void notifyFailure(Call call, Exception e,NetworkFetcher.Callback callback) {
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }

}
