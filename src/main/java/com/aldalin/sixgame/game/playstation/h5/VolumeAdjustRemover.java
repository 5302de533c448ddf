/*
 * Callback handed to the volume adjust view. When that view's hide animation ends, the callback
 * finds the view in the container and detaches it.
 */
package com.aldalin.sixgame.game.playstation.h5;

import android.view.ViewGroup;

import com.aldalin.sixgame.game.playstation.view.GameSoundVolumeAdjustView;

class VolumeAdjustRemover implements GameSoundVolumeAdjustView.VolumeCallback
{
    private final H5GameX5WebViewActivity activity;
    private final ViewGroup container;

    VolumeAdjustRemover(H5GameX5WebViewActivity activity, ViewGroup container)
    {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onHide()
    {
        GameSoundVolumeAdjustView adjustView = activity.findVolumeView(container);
        // A null result, for example when the view was already removed, leaves the container
        // unchanged.
        if (adjustView != null)
        {
            container.removeView(adjustView);
        }
    }
}
