// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), which no Maven registry serves:
// the entry point. init keeps the config; the manager hands out a TTAdNative whose loads all
// report "no ad" through the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
