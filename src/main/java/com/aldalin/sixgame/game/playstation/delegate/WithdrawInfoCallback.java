/*
 * Turns CoinManager's withdraw-info answer into a PSGameOnGetWithDrawInfoEvent and converts it to
 * JSON. It then hands the JSON to the owning delegate to broadcast under PS.IPC.GetWithdrawInfo,
 * the command PlayStationClient.onNotify maps back to that event type.
 */
package com.aldalin.sixgame.game.playstation.delegate;

import app.json.JsonUtil;

import com.aldalin.sixgame.game.CoinManager;
import com.aldalin.sixgame.game.playstation.event.PSGameOnGetWithDrawInfoEvent;

class WithdrawInfoCallback implements CoinManager.WithdrawInfoCallback {
    final PlayStationIpcDelegate owner;

    WithdrawInfoCallback(PlayStationIpcDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onWithdrawInfo(String answerType, String withdrawInfoMsg, long remainingCountDown) {
        PSGameOnGetWithDrawInfoEvent event = new PSGameOnGetWithDrawInfoEvent(answerType, withdrawInfoMsg, remainingCountDown);
        owner.broadcastPlayStationEvent("PS.IPC.GetWithdrawInfo",
                JsonUtil.toJson(event),
                "PSGameOnGetWithDrawInfoEvent");
    }
}
