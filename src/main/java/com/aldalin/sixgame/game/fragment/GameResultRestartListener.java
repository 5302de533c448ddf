/*
 * Restart button handler: it locks the buttons, reports action 5, and asks the presenter to pick
 * the result's coins. It then installs a GameResultCoinCallback, which restarts the game after the
 * coin animation ends.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class GameResultRestartListener implements View.OnClickListener {
    final GameResultCommonFragment fragment;

    GameResultRestartListener(GameResultCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setButtonsClickable(false);
        fragment.reportResultAction(5);
        fragment.presenter.pickGameCoin(fragment.gameResult);
        fragment.coinAnimCallback = new GameResultCoinCallback(this);
    }
}
