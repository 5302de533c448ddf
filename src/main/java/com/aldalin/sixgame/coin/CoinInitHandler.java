package com.aldalin.sixgame.coin;

import common.lib.base.core.ui.init.InitHandler;

import com.aldalin.sixgame.coin.webview.ipc.NotifyWebViewServerDelegate;
import com.aldalin.sixgame.core.kwailink.PacketDataDispatcher;
import com.aldalin.sixgame.core.webview.ipc.WebViewServerBinder;

/**
 * Routes app init events to coin setup. Unknown event names are ignored, and params is never read.
 */
public class CoinInitHandler implements InitHandler {
    @Override
    public void dispatchEvent(String eventName, Object params) {
        if ("mainProcessInit".equals(eventName)) {
            CoinManager.getInstance().unregisterEvents();
            WebViewServerBinder.getInstance().addModuleBizDelegate(NotifyWebViewServerDelegate.getInstance());
        } else if ("addPacketDataHandler".equals(eventName)) {
            PacketDataDispatcher.getInstance().addListener(CoinManager.getInstance());
        } else if ("syncDataWhenLinkAvailable".equals(eventName)) {
            CoinManager.getInstance().syncBalance(false);
        } else if ("mainProcessInitWhenHasLoginAccount".equals(eventName)) {
            CoinManager.getInstance().initForLoginAccount();
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
