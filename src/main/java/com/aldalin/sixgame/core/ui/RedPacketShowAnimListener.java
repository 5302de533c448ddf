package com.aldalin.sixgame.core.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the red packet's container when its entrance animation starts (it waits hidden until
 * then).
 */
class RedPacketShowAnimListener extends AnimatorListenerAdapter {
    final RedPacketDialog dialog;

    RedPacketShowAnimListener(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dialog.container.setVisibility(View.VISIBLE);
    }
}
