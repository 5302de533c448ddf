/*
 * Answers WebView IPC commands on the server side. For GetCoinInfo it reads the game coin value
 * from CoinManager and sends it back to the client as a string under the same command name.
 * GetCoinInfoIpcHandler parses that string back into an int, so a value of 120 travels as "120".
 * Other commands are logged and nothing else.
 */
package com.aldalin.sixgame.coin.webview.ipc;

import android.text.TextUtils;

import app.log.Logger;

import com.aldalin.sixgame.coin.CoinManager;
import com.aldalin.sixgame.core.webview.ipc.WebViewServerBinder;

public class NotifyWebViewServerDelegate extends WebViewServerBinder.NoOpServerDelegate {

    private static volatile NotifyWebViewServerDelegate instance;

    public static final NotifyWebViewServerDelegate getInstance() {
        if (instance == null) {
            synchronized (NotifyWebViewServerDelegate.class) {
                if (instance == null) {
                    instance = new NotifyWebViewServerDelegate();
                }
            }
        }
        return instance;
    }

    @Override
    public void notifyWebViewServer(String cmd, String paramsJson) {
        // A null or empty command returns without logging or replying.
        if (!TextUtils.isEmpty(cmd)) {
            Logger.logWarn("CoinWebViewServerDelegate", "notifyWebViewServer, cmd=" + cmd + ", params=" + paramsJson);
            switch (cmd) {
                case "WV.IPC.GetCoinInfo":
                    WebViewServerBinder.getInstance().notifyClient("WV.IPC.GetCoinInfo", String.valueOf(CoinManager.getInstance().getGameCoin()), "getCoinInfo");
                    break;
                default:
                    break;
            }
        }
    }
}
