/*
 * Exit action on the single-player result page: it reports action 4, the same code the common page
 * uses for exit, and closes the page.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class ResultExitClickListener implements View.OnClickListener {
    final GameResultSingleFragment fragment;
    ResultExitClickListener(GameResultSingleFragment gameResultSingleFragment) {
        this.fragment = gameResultSingleFragment;
    }
    @Override
    public void onClick(View v) {
        fragment.reportResultAction(4);
        fragment.closePage();
    }
}
