/*
 * Banner click handler used while tickets remain: it logs pop-box action 2 and asks the presenter
 * to consume the ticket with the ad flag false and zero ad type and duration.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import com.aldalin.sixgame.game.data.GameTicket;

class GameSinglePreStartClaimListener implements View.OnClickListener {
    final GameSinglePreStartActivity activity;
    final GameTicket prizeInfo;

    GameSinglePreStartClaimListener(GameSinglePreStartActivity activity, GameTicket prizeInfo) {
        this.activity = activity;
        this.prizeInfo = prizeInfo;
    }

    @Override
    public void onClick(View v) {
        activity.reportPopBoxAction(2);
        activity.presenter.consumeTicket(activity.gameId, false, prizeInfo.ticketId, 0, 0);
    }
}
