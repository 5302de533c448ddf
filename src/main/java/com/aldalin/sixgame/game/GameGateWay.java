/*
 * Reaches the coin module only through string-named requests on the modularization router. The
 * balance reads route a request and unwrap a Long result. The wallet and lottery methods fire
 * requests without reading the reply. registerModuleListeners subscribes to coin balance changes
 * and re-posts the matching ones on the event bus as GameRemoteBalanceChangeEvent.
 */
package com.aldalin.sixgame.game;

import android.content.Context;

import app.eventbus.EventBusHelper;
import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModChangeCallback;
import com.kwai.chat.components.modularization.ModChangeEvent;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouterCenter;
import app.log.Logger;
import com.aldalin.sixgame.game.consts.GameModelConst;
import com.aldalin.sixgame.game.event.GameRemoteBalanceChangeEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameGateWay {
    private static final String TAG = "GameGateWay";

    /**
     * Returns 0 when the route gives null or a non-Long object, so a zero result can also mean
     * there was no answer.
     */
    public static long getRemoteCoinNum(){
        long balance = 0L;
        ModActionResult result = ModRouterCenter.route(ModRequest.obtain()
                .provider("CoinActionProvider")
                .action("GetCoinBalanceAction"));
        if (result != null && result.getObject() instanceof Long) {
            balance = (Long)result.getObject();
        }
        return balance;
    }

    /**
     * Same lookup as getRemoteCoinNum but for the money balance, with the same fallback to 0.
     */
    public static long getRemoteMoneyNum(){
        long balance = 0L;
        ModActionResult result = ModRouterCenter.route(ModRequest.obtain()
                .provider("CoinActionProvider")
                .action("GetMoneyBalanceAction"));
        if (result != null && result.getObject() instanceof Long) {
            balance = (Long)result.getObject();
        }
        return balance;
    }

    /**
     * The context travels as the data object, and the tab value is coin when showCoinTab is true
     * and money otherwise; the route result is discarded.
     */
    public static void launchWallet(Context context, boolean showCoinTab) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("tab", showCoinTab? "coin": "money");
        ModRouterCenter.route(ModRequest.obtain()
                .provider("CoinActionProvider")
                .action("LaunchWalletAction")
                .dataMap(dataMap)
                .dataObject(context));
    }

    /**
     * The route result is discarded, so this method reports nothing back to its caller.
     */
    public static void getCoinLotteryResult(){
        ModRouterCenter.route(ModRequest.obtain()
                .provider("CoinActionProvider")
                .action("getCoinLotteryResultAction"));
    }

    /**
     * Each call creates and registers a new callback object.
     */
    public static void registerModuleListeners(){
        registerCoinAndMoneyListener();
    }

    private static void registerCoinAndMoneyListener(){
        ModChangeCallback callback = new ModChangeCallback() {
            @Override
            public boolean isAccepted(ModChangeEvent event) {
                // Only BalanceChangeEvent from CoinActionProvider passes this filter.
                return event != null && "CoinActionProvider".equals(event.providerName) && "BalanceChangeEvent".equals(event.eventName);
            }

            @Override
            public void onModChanged(ModChangeEvent event) {
                // The filter is repeated here, so events delivered to this method directly are
                // still screened.
                if (event != null && "CoinActionProvider".equals(event.providerName) && "BalanceChangeEvent".equals(event.eventName)) {
                    try {
                        JSONObject json = new JSONObject(event.jsonData);
                        // optInt and optLong return 0 for missing or non-numeric keys instead of
                        // throwing, so only malformed JSON reaches the catch.
                        int type = json.optInt("type");
                        long balance = json.optLong("balance");
                        // Any other type value is dropped, so subscribers only ever see coin and
                        // money balances.
                        if (type == GameModelConst.CoinProvider.CoinType.COIN || type == GameModelConst.CoinProvider.CoinType.MONEY) {
                            EventBusHelper.post2(new GameRemoteBalanceChangeEvent(type, balance));
                        }
                    } catch (JSONException e) {
                        // The event is dropped after logging, and no balance change is posted for
                        // it.
                        Logger.logError(TAG, e.getMessage());
                    }
                }
            }
        };
        ModRouterCenter.registerModChangeCallback(callback);
    }
}
