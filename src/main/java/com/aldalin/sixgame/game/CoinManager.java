/*
 * Static entry points that reach the coin provider through the module router. getCoinBalance is a
 * synchronous request whose result object is read as the balance. getWithdrawInfo is asynchronous:
 * it registers a WithdrawInfoListener, routes the request and ignores the route result, and the
 * answer later arrives as a WithdrawInfoChangeEvent that the listener passes to the callback.
 */
package com.aldalin.sixgame.game;

import app.log.Logger;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModChangeListener;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;

/**
 * 通过模块路由访问CoinActionProvider
 */
public class CoinManager {
    /**
     * Holds the listener from the latest getWithdrawInfo call; each call replaces it, and
     * WithdrawInfoListener unregisters whatever this field holds once it has handled its event.
     */
    static ModChangeListener withdrawInfoListener;

    /**
     * 获取余额
     */
    public static long getCoinBalance() {
        ModRequest modRequest = ModRequest.obtain();
        modRequest.setProviderName("CoinActionProvider");
        modRequest.setActionName("GetCoinBalanceAction");
        ModActionResult modActionResult = ModRouter.route(modRequest);
        // Only a Long result counts; a null result or any other object type gives 0, so 0 can also
        // mean the balance could not be read.
        if (modActionResult != null && modActionResult.getObject() instanceof Long) {
            return (long) modActionResult.getObject();
        }
        return 0;
    }

    /**
     * 监听余额变更
     */
    public static void registerBalanceListener() {
        // Each call registers a fresh BalanceChangeListener.
        ModRouter.addChangeListener(new BalanceChangeListener());
    }

    /**
     * 获取提现信息
     */
    public static void getWithdrawInfo(WithdrawInfoCallback callback) {
        Logger.logDebug("GameGateWay", "getWithdrawInfo");
        // The listener is added before the request is routed, so it is already in place when the
        // provider replies.
        withdrawInfoListener = new WithdrawInfoListener(callback);
        ModRouter.addChangeListener(withdrawInfoListener);
        ModRequest modRequest = ModRequest.obtain();
        modRequest.setProviderName("CoinActionProvider");
        modRequest.setActionName("getWithdrawInfoAction");
        ModRouter.route(modRequest);
    }

    public interface WithdrawInfoCallback {
        void onWithdrawInfo(String accountGroupKey, String providers, long balance);
    }
}
