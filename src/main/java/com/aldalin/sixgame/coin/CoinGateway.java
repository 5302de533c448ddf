/*
 * Publishes coin state to other modules through the modularization router, and asks the game
 * module whether a game is running. broadcastBalanceChange serializes the balance to JSON and
 * broadcasts a BalanceChangeEvent under the CoinActionProvider name. broadcastWithdrawInfo sends a
 * WithdrawInfoChangeEvent whose payload is a JSON object built from the withdraw info, or null
 * when there is none. isInGame routes an IsInGameAction request to GameActionProvider.
 */
package com.aldalin.sixgame.coin;

import com.google.gson.JsonObject;
import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModChangeEvent;
import com.aldalin.sixgame.coin.response.CoinBalance;
import com.aldalin.sixgame.coin.response.CoinWithdrawInfo;
import com.aldalin.sixgame.coin.enums.WithdrawProviderEnum;

import app.json.JsonUtil;
import app.log.Logger;

public class CoinGateway {
    static void broadcastBalanceChange(CoinBalance balance) {
        // A null balance sends nothing, unlike broadcastWithdrawInfo, which still sends its event.
        if (balance == null) {
            return;
        }
        String json = JsonUtil.toJson(balance);
        ModChangeEvent modChangeEvent = new ModChangeEvent("CoinActionProvider", "BalanceChangeEvent", json);

        Logger.logWarn("CoinGateway", "broadcastBalanceChange  " + balance);
        com.kwai.chat.components.modularization.ModRouter.broadcast(modChangeEvent);
    }

    public static boolean isInGame() {
        com.kwai.chat.components.modularization.ModRequest request = com.kwai.chat.components.modularization.ModRequest.obtain();
        request.setProviderName("GameActionProvider");
        request.setActionName("IsInGameAction");
        ModActionResult result = com.kwai.chat.components.modularization.ModRouter.route(request);
        // The result object must be a Boolean. A null result or any other type logs an error and
        // yields false, so callers treat an unknown state as not in game.
        if (result != null && result.getObject() instanceof Boolean) {
            return (Boolean) result.getObject();
        }
        Logger.logError("CoinGateway", "isInGame fetch error! return false!");
        return false;
    }

    public static void broadcastWithdrawInfo(CoinWithdrawInfo info) {
        if (info == null) {
            // With no info the event is still broadcast, with a null payload instead of JSON.
            ModChangeEvent modChangeEvent = new ModChangeEvent("CoinActionProvider", "WithdrawInfoChangeEvent", null);
            com.kwai.chat.components.modularization.ModRouter.broadcast(modChangeEvent);
            return;
        }

        JsonObject obj = new JsonObject();
        obj.addProperty("accountGroupKey", info.accountGroupKey);
        // The provider list is flattened to one string by WithdrawProviderEnum.providersToString;
        // availableAmount is added as a numeric property.
        obj.addProperty("providers", WithdrawProviderEnum.providersToString(info.provider));
        obj.addProperty("availableAmount", info.availableAmount);

        ModChangeEvent modChangeEvent = new ModChangeEvent("CoinActionProvider", "WithdrawInfoChangeEvent",
                obj.toString());
        com.kwai.chat.components.modularization.ModRouter.broadcast(modChangeEvent);
    }
}
