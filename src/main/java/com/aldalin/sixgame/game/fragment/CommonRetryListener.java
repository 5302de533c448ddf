/*
 * Retry button on the common result page: it reports action 7 and restores the default buttons
 * through showDefaultButtons, staying on the page.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class CommonRetryListener implements View.OnClickListener {
    final GameResultCommonFragment fragment;
    CommonRetryListener(GameResultCommonFragment gameResultCommonFragment) {
        this.fragment = gameResultCommonFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(7);
        fragment.showDefaultButtons();
    }
}
