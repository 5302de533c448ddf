/*
 * One-shot listener for the reply to CoinManager.getWithdrawInfo. It accepts only
 * WithdrawInfoChangeEvent from CoinActionProvider, reads accountGroupKey, providers and
 * availableAmount from the payload with Gson, and passes them to the stored callback. Once an
 * event passes the filter, the finally block unregisters the listener held in
 * CoinManager.withdrawInfoListener whatever the outcome. Events that fail the filter return before
 * the try and leave it registered.
 */
package com.aldalin.sixgame.game;

import app.log.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.chat.components.modularization.ModChangeEvent;
import com.kwai.chat.components.modularization.ModChangeListener;
import com.kwai.chat.components.modularization.ModRouter;

final class WithdrawInfoListener implements ModChangeListener {
    final CoinManager.WithdrawInfoCallback callback;

    WithdrawInfoListener(CoinManager.WithdrawInfoCallback withdrawInfoCallback) {
        this.callback = withdrawInfoCallback;
    }

    @Override
    public boolean shouldBroadcast(ModChangeEvent event) {
        return event != null && "CoinActionProvider".equals(event.providerName) && "WithdrawInfoChangeEvent".equals(event.eventName);
    }

    @Override
    public void onChange(ModChangeEvent event) {
        if (event == null) {
            return;
        }
        if (!"CoinActionProvider".equals(event.providerName)) {
            return;
        }
        if (!"WithdrawInfoChangeEvent".equals(event.eventName)) {
            return;
        }
        try {
            // Parse errors, missing keys (get returns null, so the getAs call throws) and values
            // of the wrong kind all end in the catch, so the callback never sees a partial
            // payload.
            JsonElement jsonElement = new JsonParser().parse(event.jsonData);
            // A JSON array or primitive returns without calling the callback, yet the finally
            // block still unregisters.
            if (!jsonElement.isJsonObject()) {
                return;
            }
            if (callback == null) {
                return;
            }
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String accountGroupKey = jsonObject.get("accountGroupKey").getAsString();
            String providers = jsonObject.get("providers").getAsString();
            // availableAmount is delivered as the callback's balance argument.
            long availableAmount = jsonObject.get("availableAmount").getAsLong();
            callback.onWithdrawInfo(accountGroupKey, providers, availableAmount);
        } catch (Exception e) {
            Logger.logError("GameGateWay", e.getMessage());
        } finally {
            // This removes the listener held in the static field, which is the one set by the
            // latest getWithdrawInfo call.
            ModRouter.removeChangeListener(CoinManager.withdrawInfoListener);
        }
    }
}
