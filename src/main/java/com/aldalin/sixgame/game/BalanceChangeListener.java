/*
 * Turns CoinActionProvider balance changes into GameRemoteBalanceChangeEvent posts on the event
 * bus. shouldBroadcast and onChange apply the same provider and event-name filter, so onChange
 * also ignores other events when called directly. Only payloads whose type equals COIN or MONEY
 * are posted; any other type is dropped without notice.
 */
package com.aldalin.sixgame.game;

import app.eventbus.EventBusHelper;
import app.log.Logger;

import com.kwai.chat.components.modularization.ModChangeEvent;
import com.kwai.chat.components.modularization.ModChangeListener;
import com.aldalin.sixgame.game.consts.GameModelConst;
import com.aldalin.sixgame.game.event.GameRemoteBalanceChangeEvent;

import org.json.JSONException;
import org.json.JSONObject;

final class BalanceChangeListener implements ModChangeListener {

    @Override
    public boolean shouldBroadcast(ModChangeEvent event) {
        return event != null && "CoinActionProvider".equals(event.providerName) && "BalanceChangeEvent".equals(event.eventName);
    }

    @Override
    public void onChange(ModChangeEvent event) {
        if (event == null) {
            return;
        }
        if (!"CoinActionProvider".equals(event.providerName)) {
            return;
        }
        if (!"BalanceChangeEvent".equals(event.eventName)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(event.jsonData);
            // optInt and optLong yield 0 for missing or non-numeric keys, so a payload without a
            // balance is posted with balance 0 when its type matches.
            int type = jsonObject.optInt("type");
            long balance = jsonObject.optLong("balance");
            if (type == GameModelConst.CoinProvider.CoinType.COIN || type == GameModelConst.CoinProvider.CoinType.MONEY) {
                EventBusHelper.post2(new GameRemoteBalanceChangeEvent(type, balance));
            }
        } catch (JSONException e) {
            // Text that does not parse as a JSON object ends here and is only logged.
            Logger.logError("GameGateWay", e.getMessage());
        }
    }
}
