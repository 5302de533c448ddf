/*
 * Marks the home fragment's coin tip as pending when a view property animation ends; it changes no
 * view itself.
 */
package com.aldalin.sixgame.game.fragment;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class HomeAnimationEndListener extends ViewPropertyAnimatorListenerAdapter {
    final GameHomeFragment fragment;

    HomeAnimationEndListener(GameHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(View view) {
        fragment.coinTipPending = true;
    }
}
