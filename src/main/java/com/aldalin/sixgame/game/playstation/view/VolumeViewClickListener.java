/*
 * Click handler on the panel's content that only restarts the 5-second hide countdown, so the
 * panel stays open while it is being tapped.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.view.View;

class VolumeViewClickListener implements View.OnClickListener
{

    private final GameSoundVolumeAdjustView view;

    VolumeViewClickListener(GameSoundVolumeAdjustView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        this.view.resetHideTimer();
    }
}
