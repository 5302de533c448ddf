/*
 * Handles the first OkHttp response for an image fetch. A successful response streams its body to
 * Fresco's consumer, any other status hands the call to the fetcher's backup-URL retry, and
 * transport errors or exceptions go to notifyFailure.
 */
package com.aldalin.sixgame.core.fresco;

import android.os.SystemClock;

import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.aldalin.sixgame.core.fresco.SixgameOkHttpNetworkFetcher.OkHttpFetchState;

import java.io.IOException;

import app.ui.resids.CommonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class NetworkFetchCallback implements Callback {

    final SixgameOkHttpNetworkFetcher fetcher;
    final OkHttpFetchState fetchState;
    final String uri;
    final int retryCount;
    final NetworkFetcher.Callback consumer;

    NetworkFetchCallback(SixgameOkHttpNetworkFetcher fetcher, OkHttpFetchState fetchState, String uri, int retryCount, NetworkFetcher.Callback consumer) {

        this.fetcher = fetcher;
        this.fetchState = fetchState;
        this.uri = uri;
        this.retryCount = retryCount;
        this.consumer = consumer;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        this.fetcher.notifyFailure(call, e, consumer);
    }

    @Override
    public void onResponse(Call call, Response response) {

        // Records elapsedRealtime at the moment the response arrives.
        fetchState.fetchStartTime = SystemClock.elapsedRealtime();
        ResponseBody body = response.body();
        try {
            if (response.isSuccessful()) {
                long contentLength = body.contentLength();
                // An unknown length (-1) is reported to the consumer as 0.
                if (contentLength < 0) {
                    contentLength = 0;
                }
                consumer.onResponse(body.byteStream(), (int) contentLength);
                return;
            }

            // Non-success statuses pass the original uri and retryCount on, so the fetcher decides
            // whether to retry.
            fetcher.retryWithBackupUrl(uri, retryCount, call, response, consumer);

        } catch (Exception e) {
            this.fetcher.notifyFailure(call, e, consumer);
        } finally {
            // The body is closed on every path once the consumer or the retry call returns, so the
            // stream must be read synchronously within those calls.
            CommonUtils.flushAndCloseQuietly(body);
        }
    }
}
