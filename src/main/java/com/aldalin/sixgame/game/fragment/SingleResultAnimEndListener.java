/*
 * When the gain-coin animation finishes, this listener refreshes the single-player result
 * fragment's action buttons through the static updateActionButtons helper.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;

class SingleResultAnimEndListener implements GainCoinAnimationDialogFragment.CoinAnimationListener {
    final GameResultSingleFragment fragment;

    SingleResultAnimEndListener(GameResultSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        GameResultSingleFragment.updateActionButtons(fragment);
    }
}
