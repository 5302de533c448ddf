/*
 * Exit button on the common result page: it reports action 4 and then closes the page.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class CommonExitListener implements View.OnClickListener {
    final GameResultCommonFragment fragment;
    CommonExitListener(GameResultCommonFragment gameResultCommonFragment) {
        this.fragment = gameResultCommonFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(4);
        fragment.closePage();
    }
}
