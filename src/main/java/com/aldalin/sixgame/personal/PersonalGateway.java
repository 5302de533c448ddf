/*
 * Gives the personal module access to other modules through ModRouterCenter. Balance queries and
 * the wallet launch go to CoinActionProvider, and friend reminders go to TaskActionProvider.
 * registerModuleListeners subscribes to the coin provider's BalanceChangeEvent, parses its JSON
 * and reposts changes of type 1 or 2 on the event bus as RemoteBalanceChangeEvent.
 */
package com.aldalin.sixgame.personal;

import android.content.Context;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModChangeCallback;
import com.kwai.chat.components.modularization.ModChangeEvent;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouterCenter;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.aldalin.sixgame.personal.events.RemoteBalanceChangeEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalGateway {
    private static final String TAG = "PersonalGateway";
    private static final String COIN_PROVIDER = "CoinActionProvider";
    private static final String TASK_PROVIDER = "TaskActionProvider";

    /**
     * Returns 0 when routing gives no result or a non-Long object, so a zero balance looks the
     * same as a missing answer.
     */
    public static long getCoinBalance() {
        ModActionResult result = ModRouterCenter.route(ModRequest.obtain().provider(COIN_PROVIDER).action("GetCoinBalanceAction"));
        if (result != null && (result.getObject() instanceof Long)) {
            return (Long) result.getObject();
        }
        return 0L;
    }

    /**
     * Follows the same fallback to 0 as getCoinBalance.
     */
    public static long getMoneyBalance() {
        ModActionResult result = ModRouterCenter.route(ModRequest.obtain().provider(COIN_PROVIDER).action("GetMoneyBalanceAction"));
        if (result != null && (result.getObject() instanceof Long)) {
            return (Long) result.getObject();
        }
        return 0L;
    }

    public static void launchWallet(Context context, boolean isCoin) {
        HashMap<String, String> map = new HashMap<>();
        // The tab value, coin or money, picks the wallet tab; the context travels as the data
        // object.
        map.put("tab", isCoin ? "coin" : "money");
        ModRouterCenter.route(ModRequest.obtain().provider(COIN_PROVIDER).action("LaunchWalletAction").dataMap(map).dataObject(context));
    }

    static void processBalanceChangeEvent(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // optInt and optLong give 0 for missing keys, so JSON without a type is dropped. For
            // example {"type":2,"balance":150} posts an event with (2, 150), while {"type":3}
            // posts nothing.
            int type = jsonObject.optInt("type");
            long balance = jsonObject.optLong("balance");
            if (type == 1 || type == 2) {
                EventBusHelper.post2(new RemoteBalanceChangeEvent(type, balance));
            }
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public static void registerModuleListeners() {
        ModRouterCenter.registerModChangeCallback(new ModChangeCallback() {
            @Override
            public boolean isAccepted(ModChangeEvent event) {
                return event != null && COIN_PROVIDER.equals(event.providerName) && "BalanceChangeEvent".equals(event.eventName);
            }

            @Override
            public void onModChanged(ModChangeEvent event) {
                // Repeats the isAccepted test, so events are handled only for this provider and
                // event name even if the router skips that check.
                if (event != null && COIN_PROVIDER.equals(event.providerName) && "BalanceChangeEvent".equals(event.eventName)) {
                    processBalanceChangeEvent(event.jsonData);
                }
            }
        });
    }

    public static void remindFriend(long uid) {
        HashMap<String, String> params = new HashMap<>();
        // The uid is sent as a decimal string under friendUid; the route result is not used.
        params.put("friendUid", String.valueOf(uid));
        ModRouterCenter.route(ModRequest.obtain().provider(TASK_PROVIDER).action("RemindFriendAction").dataMap(params));
    }
}
