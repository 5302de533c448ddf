/*
 * Listens for the end of the gain-coin animation and then calls showDefaultButtons on the common
 * result fragment it was built with.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;

class ResultCommonAnimEndListener implements GainCoinAnimationDialogFragment.CoinAnimationListener {
    final GameResultCommonFragment fragment;

    ResultCommonAnimEndListener(GameResultCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        fragment.showDefaultButtons();
    }
}
