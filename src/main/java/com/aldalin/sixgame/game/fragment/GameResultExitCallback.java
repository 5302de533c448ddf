/*
 * Coin-animation listener installed by GameResultDoubleClickListener; when the animation ends, it
 * makes the fragment show its default buttons again.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;

class GameResultExitCallback implements GainCoinAnimationDialogFragment.CoinAnimationListener {

    final GameResultDoubleClickListener clickListener;

    GameResultExitCallback(GameResultDoubleClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onAnimationEnd() {
        clickListener.fragment.showDefaultButtons();
    }
}
