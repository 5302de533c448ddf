/*
 * Click listener that reports action 3, then asks the presenter to consume a ticket for the
 * fragment's gameId using resultData.ticketId, false and two zero arguments.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class SingleResultStartListener implements View.OnClickListener {
    final GameResultSingleFragment fragment;

    SingleResultStartListener(GameResultSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(3);
        fragment.presenter.consumeTicket(fragment.gameId, false, fragment.resultData.ticketId, 0, 0);
    }
}
