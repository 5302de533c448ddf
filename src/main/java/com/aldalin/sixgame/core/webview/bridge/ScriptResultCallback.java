/*
 * Receives results of scripts run through JsBridgeManager.callJsFunc; the manager argument and
 * every result are ignored.
 */
package com.aldalin.sixgame.core.webview.bridge;

import android.webkit.ValueCallback;

class ScriptResultCallback implements ValueCallback<String> {

    ScriptResultCallback(JsBridgeManager manager) {
    }

    @Override
    public void onReceiveValue(String result) {

    }
}
