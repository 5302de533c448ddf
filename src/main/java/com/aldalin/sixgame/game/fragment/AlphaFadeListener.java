/*
 * Feeds each animated float into the container's alpha, so a ValueAnimator can fade the result
 * container; a container still INVISIBLE is made VISIBLE on the first frame.
 */
package com.aldalin.sixgame.game.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup container;
    AlphaFadeListener(BaseGameResultFragment fragment, ViewGroup container) {
        this.container = container;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        container.setAlpha(alpha);
        if (container.getVisibility() == View.INVISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
