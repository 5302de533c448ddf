/*
 * Serves WebViewServerBinder while the main process is not yet initialized. Each method only logs
 * a warning, so commands, module delegates and client notifications arriving in that window are
 * dropped, not queued.
 */
package com.aldalin.sixgame.core.webview.ipc;

import app.log.Logger;

public class DisabledServerDelegate extends WebViewServerBinder.ServerDelegate {
    private static final String TAG = "WebViewSBinderEmptyDelegate";
    /**
     * Single shared instance that WebViewServerBinder.currentDelegate returns before init.
     */
    static final DisabledServerDelegate INSTANCE = new DisabledServerDelegate();

    @Override
    public void setWebViewClientCallback(WebViewClientCallback callback) {
        Logger.logWarn(TAG, "setWebViewClientCallback");
    }

    @Override
    public void notifyWebViewServer(String cmd, String params) {
        Logger.logWarn(TAG, "notifyWebViewServer");
    }

    @Override
    public void addModuleBizDelegate(WebViewServerBinder.NoOpServerDelegate noOpServerDelegate) {
        Logger.logWarn(TAG, "addModuleBizDelegate");
    }

    @Override
    public void notifyClient(String cmd, String params, String tag) {
        Logger.logWarn(TAG, "notifyWebViewClient");
    }
}
