/*
 * Handles commands arriving on the web view server side. For the coin-info command it reads the
 * current balance from CoinManager and sends it back to the client under the same command name, as
 * a decimal string. Null or empty commands are skipped, and other commands are logged and then
 * ignored. One instance is created lazily and shared.
 */
package com.aldalin.sixgame.coin.webview.ipc;

import android.text.TextUtils;

import app.log.Logger;
import com.aldalin.sixgame.coin.CoinManager;
import com.aldalin.sixgame.core.webview.ipc.WebViewServerBinder;

public class CoinWebViewServerDelegate extends WebViewServerBinder.NoOpServerDelegate {
    private static final String TAG = "CoinWebViewServerDelegate";

    private static volatile CoinWebViewServerDelegate sInstance;

    public static final CoinWebViewServerDelegate getInstance() {
        if (sInstance == null) {
            synchronized (CoinWebViewServerDelegate.class) {
                // The second check inside the lock keeps racing threads from building two
                // instances.
                if (sInstance == null) {
                    sInstance = new CoinWebViewServerDelegate();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void notifyWebViewServer(String cmd, String jsonStr) {
        // TextUtils.isEmpty is true for both null and "", so the switch below never receives null.
        if (!TextUtils.isEmpty(cmd)) {
            Logger.logWarn(TAG, "notifyWebViewServer, cmd=" + cmd + ", params=" + jsonStr);
            switch (cmd) {
                case CoinWebViewIpcConst.CMD_GET_COIN_INFO:
                    // String.valueOf turns a balance such as 1200 into "1200", which the client
                    // side parses back into a number.
                    WebViewServerBinder.getInstance().notifyWebViewClient(CoinWebViewIpcConst.CMD_GET_COIN_INFO, String.valueOf(CoinManager.getInstance().getCoinBalance()), "getCoinInfo");
                    break;
                default:
                    break;
            }
        }
    }

}
