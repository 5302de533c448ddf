/*
 * When an animation ends, clears the sign-in adapter's clicked view and asks it to redraw the row
 * at its last clicked position.
 */
package com.aldalin.sixgame.task.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DailySignInAnimatorListener extends AnimatorListenerAdapter {
    final DailySignInAdapter adapter;

    DailySignInAnimatorListener(DailySignInAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        adapter.clickedView = null;
        adapter.notifyItemChangedSafely(adapter.lastClickedPosition);
    }
}
