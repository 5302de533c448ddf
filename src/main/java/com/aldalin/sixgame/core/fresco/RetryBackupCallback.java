/*
 * Handles the response of the backup-URL retry. Success streams the body to Fresco's consumer; a
 * non-success status, a transport error or an exception ends the fetch through notifyFailure, with
 * no further retry.
 */
package com.aldalin.sixgame.core.fresco;

import com.facebook.imagepipeline.producers.NetworkFetcher;

import java.io.IOException;

import app.ui.resids.CommonUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class RetryBackupCallback implements Callback {

    final SixgameOkHttpNetworkFetcher fetcher;
    final NetworkFetcher.Callback consumer;

    RetryBackupCallback(SixgameOkHttpNetworkFetcher fetcher, NetworkFetcher.Callback consumer) {

        this.fetcher = fetcher;
        this.consumer = consumer;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        fetcher.notifyFailure(call, e, consumer);
    }

    @Override
    public void onResponse(Call call, Response response) {

        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful()) {
                // The exception message embeds the Response's string form, which includes its
                // status code and URL.
                fetcher.notifyFailure(call, new IOException("retry backup Unexpected HTTP code " + response), consumer);
                return;
            }

            long contentLength = body.contentLength();
            // An unknown length (-1) becomes 0 for the consumer.
            if (contentLength < 0) {
                contentLength = 0;
            }

            consumer.onResponse(body.byteStream(), (int) contentLength);

        } catch (Exception e) {
            fetcher.notifyFailure(call, e, consumer);
        } finally {
            // Closed after the consumer returns, so the consumer must finish reading within
            // onResponse.
            CommonUtils.flushAndCloseQuietly(body);
        }
    }
}
