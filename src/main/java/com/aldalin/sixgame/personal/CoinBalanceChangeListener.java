package com.aldalin.sixgame.personal;

import com.kwai.chat.components.modularization.ModChangeEvent;
import com.kwai.chat.components.modularization.ModChangeListener;

/**
 * Passes coin balance change JSON from CoinActionProvider to PersonalGateway, which posts it as a
 * RemoteBalanceChangeEvent.
 */
class CoinBalanceChangeListener implements ModChangeListener {

    @Override
    public boolean shouldBroadcast(ModChangeEvent event) {
        return (event != null && "CoinActionProvider".equals(event.providerName)
                && "BalanceChangeEvent".equals(event.eventName));
    }

    @Override
    public void onChange(ModChangeEvent event) {
        if (shouldBroadcast(event)) {
            PersonalGateway.processBalanceChangeEvent(event.jsonData);
        }
    }
}
