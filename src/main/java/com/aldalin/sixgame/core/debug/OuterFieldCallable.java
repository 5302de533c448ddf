/*
 * Callable that reports the active network info as text; it keeps the adapter in a field that
 * call() never reads.
 */
package com.aldalin.sixgame.core.debug;

import android.content.Context;
import android.net.ConnectivityManager;

import app.context.AppContext;

import java.util.concurrent.Callable;

class OuterFieldCallable implements Callable<String> {
    final XActivity.DebugMenuAdapter outer;

    OuterFieldCallable(XActivity.DebugMenuAdapter outer) {
        this.outer = outer;
    }

    @Override
    public String call() {
        // The app's current network as the system reports it when call() runs.
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // String.valueOf turns a missing manager or no active network into the text "null" instead
        // of throwing.
        return String.valueOf(manager != null ? manager.getActiveNetworkInfo() : null);
    }
}
