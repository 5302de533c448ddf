/*
 * Gain-coin animation listener: when the coin animation ends, it has the common result fragment
 * show its default buttons through showDefaultButtons.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;

class ResultCommonAnimEndCallback implements GainCoinAnimationDialogFragment.CoinAnimationListener {
    final GameResultCommonFragment fragment;

    ResultCommonAnimEndCallback(GameResultCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        fragment.showDefaultButtons();
    }
}
