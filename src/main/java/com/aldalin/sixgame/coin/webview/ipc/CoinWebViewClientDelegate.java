/*
 * Receives commands delivered to the web view client side and, for the coin-info command, turns
 * the payload into a GetCoinInfoEvent posted on the event bus. A single instance is created lazily
 * and shared.
 */
package com.aldalin.sixgame.coin.webview.ipc;

import app.eventbus.EventBusHelper;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.coin.webview.event.GetCoinInfoEvent;
import com.aldalin.sixgame.core.webview.ipc.WebViewIpcClient;

public class CoinWebViewClientDelegate extends WebViewIpcClient.BizDelegate {
    private static final String TAG = "CoinWebViewClientDelegate";

    /**
     * Volatile, so a thread reading outside the lock sees a fully built instance.
     */
    private static volatile CoinWebViewClientDelegate sInstance;

    public static final CoinWebViewClientDelegate getInstance() {
        if (sInstance == null) {
            synchronized (CoinWebViewClientDelegate.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (sInstance == null) {
                    sInstance = new CoinWebViewClientDelegate();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void notifyWebViewClient(String cmd, String jsonData) {
        // Switching on a String throws NullPointerException when cmd is null; unmatched commands
        // fall to default and are ignored.
        switch (cmd) {
            case CoinWebViewIpcConst.CMD_GET_COIN_INFO:
                // The payload is the balance as decimal text, so "250" yields an event carrying
                // 250.
                GetCoinInfoEvent getCoinInfoEvent = new GetCoinInfoEvent(CommonUtils.parseIntSafe(jsonData));
                EventBusHelper.post2(getCoinInfoEvent);
                break;
            default:
                break;
        }
    }

}
