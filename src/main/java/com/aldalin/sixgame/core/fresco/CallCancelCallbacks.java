/*
 * Cancellation hook for a Fresco producer context: when the pipeline cancels a request, it cancels
 * the matching OkHttp call, directly when off the main thread and through the fetcher's executor
 * otherwise.
 */
package com.aldalin.sixgame.core.fresco;

import android.os.Looper;

import okhttp3.Call;

class CallCancelCallbacks extends com.facebook.imagepipeline.producers.BaseProducerContextCallbacks {

    final SixgameOkHttpNetworkFetcher fetcher;
    final Call call;

    CallCancelCallbacks(SixgameOkHttpNetworkFetcher fetcher, Call call) {

        this.fetcher = fetcher;
        this.call = call;
    }

    @Override
    public void onCancellationRequested() {

        if (Looper.myLooper() != Looper.getMainLooper()) {
            call.cancel();
        } else {
            this.fetcher.executor.execute(new CancelCallTask(this));
        }
    }
}
