/*
 * Retry action used when only ad views remain: it reports action 14 and asks the fragment to play
 * an ad through watchAd.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class ResultRetryClickListener implements View.OnClickListener {
    final GameResultSingleFragment fragment;
    ResultRetryClickListener(GameResultSingleFragment gameResultSingleFragment) {
        this.fragment = gameResultSingleFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(14);
        fragment.watchAd();
    }
}
