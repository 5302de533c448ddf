/*
 * Finishes an animatedOffset reset in OverScrollViewLayout: whether the animation ends or is
 * cancelled, the offset is forced to 0, the animator is released and the nested-scroll count is
 * cleared.
 */
package com.aldalin.sixgame.core.ui.overscroll;

import android.animation.Animator;

class ResetAnimatorListener implements android.animation.Animator.AnimatorListener {
    final OverScrollViewLayout layout;
    ResetAnimatorListener(OverScrollViewLayout layout){
        this.layout = layout;
    }
    @Override public void onAnimationStart(Animator animation) {
    
    }
    
    @Override public void onAnimationEnd(Animator animation) {
        layout.animatedOffset = 0;
        layout.cancelAnimator();
        layout.nestedScrollCount = 0;
    }
    
    @Override public void onAnimationCancel(Animator animation) {
        // Zeroing here matters when the animation is cancelled midway, because the last animated
        // value need not be 0.
        layout.animatedOffset = 0;
        layout.cancelAnimator();
        layout.nestedScrollCount = 0;
    }
    
    @Override public void onAnimationRepeat(Animator animation) {
    
    }
}
