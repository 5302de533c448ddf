/*
 * Slides the volume panel's content up from 0 through -40 to -100 over 400 ms, with
 * VolumeHideListener finishing the hide when the animation ends.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.animation.ObjectAnimator;

class VolumeHideRunnable implements Runnable
{

    final GameSoundVolumeAdjustView view;

    VolumeHideRunnable(GameSoundVolumeAdjustView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view.content, "translationY", 0, -40f, -100f);
        anim.setDuration(400).start();
        anim.addListener(new VolumeHideListener(this));
    }
}
