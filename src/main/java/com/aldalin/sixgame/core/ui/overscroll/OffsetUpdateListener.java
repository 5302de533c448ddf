/*
 * Copies each frame of an integer ValueAnimator into OverScrollViewLayout's animatedOffset, so the
 * animator drives the bounce offset toward zero.
 */
package com.aldalin.sixgame.core.ui.overscroll;

import android.animation.ValueAnimator;

class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    final  OverScrollViewLayout layout;
    OffsetUpdateListener(OverScrollViewLayout layout){
        this.layout = layout;
    }
    @Override public void onAnimationUpdate(ValueAnimator animation) {
        layout.animatedOffset = (int) animation.getAnimatedValue();
    }
    
}
