/*
 * Removes the volume adjust view from its container when that view reports that it is hidden.
 */
package com.aldalin.sixgame.game.playstation.cocos;

import android.view.ViewGroup;

import com.aldalin.sixgame.game.playstation.view.GameSoundVolumeAdjustView;

class VolumeAdjustCloseListener implements GameSoundVolumeAdjustView.VolumeCallback {
    final MyCocosActivity activity;
    final ViewGroup container;

    VolumeAdjustCloseListener(MyCocosActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onHide() {

        GameSoundVolumeAdjustView volumeView = MyCocosActivity.volumeViewOf(activity, container);
        // When the lookup returns null, the container is left unchanged.
        if (volumeView != null) {
            container.removeView(volumeView);
        }
    }
}
