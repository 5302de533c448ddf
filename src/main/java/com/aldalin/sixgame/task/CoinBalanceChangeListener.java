/*
 * Passes coin balance changes to TaskManager.handleBalanceJson, and only for BalanceChangeEvent
 * events from CoinActionProvider.
 */
package com.aldalin.sixgame.task;

import com.kwai.chat.components.modularization.ModChangeEvent;
import com.kwai.chat.components.modularization.ModChangeListener;

class CoinBalanceChangeListener implements ModChangeListener {
    final TaskManager manager;

    CoinBalanceChangeListener(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean shouldBroadcast(ModChangeEvent event) {
        return (event != null && "CoinActionProvider".equals(event.providerName)
                && "BalanceChangeEvent".equals(event.eventName));
    }

    @Override
    public void onChange(ModChangeEvent event) {
        // The same filter runs again here, so an event delivered without shouldBroadcast being
        // consulted is still ignored unless it matches.
        if (event != null && "CoinActionProvider".equals(event.providerName)
                && "BalanceChangeEvent".equals(event.eventName)) {
            manager.handleBalanceJson(event.jsonData);
        }
    }
}
