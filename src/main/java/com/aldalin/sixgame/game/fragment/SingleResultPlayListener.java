/*
 * Click listener for the single-player result page: it reports action 13, then asks the fragment's
 * presenter to pick coins for the game result captured when the listener was built.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

import com.aldalin.sixgame.game.data.GameResult;

class SingleResultPlayListener implements View.OnClickListener {
    final GameResultSingleFragment fragment;
    final GameResult gameResult;

    SingleResultPlayListener(GameResultSingleFragment fragment, GameResult gameResult) {
        this.fragment = fragment;
        this.gameResult = gameResult;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(13);
        fragment.presenter.pickGameCoin(gameResult);
    }
}
