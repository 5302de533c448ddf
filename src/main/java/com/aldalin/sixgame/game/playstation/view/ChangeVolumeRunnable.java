/*
 * Steps the in-game volume up or down by 5 on a 0–100 scale, saves it through GameSoundVolume, and
 * moves the adjust view's seek bar to the new value.
 */
package com.aldalin.sixgame.game.playstation.view;

import com.aldalin.sixgame.game.playstation.sound.GameSoundVolume;

class ChangeVolumeRunnable implements Runnable
{

    private final GameSoundVolumeAdjustView view;
    private final boolean isUp;

    ChangeVolumeRunnable(GameSoundVolumeAdjustView view, boolean isUp)
    {
        this.view = view;
        this.isUp = isUp;
    }

    @Override
    public void run()
    {
        int volume = GameSoundVolume.getGameVolume();
        if (this.isUp)
        {
            volume = volume + 5;
            // The value is clamped at both ends: 98 stepped up gives 100, and 3 stepped down gives
            // 0.
            if (volume > 100)
            {
                volume = 100;
            }
            GameSoundVolume.setGameVolume(volume);

        }
        else
        {
            volume = volume - 5;
            if (volume < 0)
            {
                volume = 0;
            }
            GameSoundVolume.setGameVolume(volume);
        }

        this.view.seekBar.setProgress(volume);
    }
}
