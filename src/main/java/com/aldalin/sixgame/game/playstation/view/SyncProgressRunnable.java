/*
 * Copies the stored game volume onto the adjust view's seek bar: a value of -1 becomes a full bar
 * of 100, and any other value is used as it is.
 */
package com.aldalin.sixgame.game.playstation.view;

import com.aldalin.sixgame.game.playstation.sound.GameSoundVolume;

class SyncProgressRunnable implements Runnable
{

    private final GameSoundVolumeAdjustView view;

    SyncProgressRunnable(GameSoundVolumeAdjustView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        int volume = GameSoundVolume.getGameVolume();
        if (volume == -1)
        {
            this.view.seekBar.setProgress(100);
        }
        else
        {
            this.view.seekBar.setProgress(volume);
        }
    }
}
