/*
 * Clears OverScrollViewLayout's animation state once its scroll-settle AnimatorSet finishes or is
 * cancelled, so the next nested scroll starts counting from zero.
 */
package com.aldalin.sixgame.core.ui.overscroll;

import android.animation.Animator;

class EndAnimatorListener implements Animator.AnimatorListener{
    final OverScrollViewLayout layout;
    EndAnimatorListener(OverScrollViewLayout layout){
        this.layout = layout;
    }
    @Override public void onAnimationStart(Animator animation) {
    
    }
    
    @Override public void onAnimationEnd(Animator animation) {
        // Both callbacks do the same cleanup: drop the stored set and zero nestedScrollCount,
        // which the layout's fling hand-off reads through hasActiveNestedScroll.
        this.layout.cancelAnimator();
        this.layout.nestedScrollCount = 0;
    }
    
    @Override public void onAnimationCancel(Animator animation) {
        this.layout.cancelAnimator();
        this.layout.nestedScrollCount = 0;
    }
    
    @Override public void onAnimationRepeat(Animator animation) {
    
    }
}
