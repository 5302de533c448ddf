/*
 * Moves the background view's highlight to each animated x offset and requests a redraw so that
 * onDraw repaints it there.
 */
package com.aldalin.sixgame.view;

import android.animation.ValueAnimator;

class BgOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final BottomTabBgView tabBgView;

    BgOffsetListener(BottomTabBgView view) {
        tabBgView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        tabBgView.offsetX = (float) animation.getAnimatedValue();
        // invalidate schedules onDraw, which also paints the latest color stored by
        // BgColorListener.
        tabBgView.invalidate();
    }
}
