/*
 * Feeds each animated ARGB value from the color animator into the background view's highlight
 * color.
 */
package com.aldalin.sixgame.view;

import android.animation.ValueAnimator;

class BgColorListener implements ValueAnimator.AnimatorUpdateListener {
    final BottomTabBgView tabBgView;

    BgColorListener(BottomTabBgView view) {
        tabBgView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The offset animator, run alongside in the same set, triggers the redraws that show this
        // color.
        tabBgView.currentColor = (int) animation.getAnimatedValue();
    }
}
