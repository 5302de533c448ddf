/*
 * Applies user drags of the volume bar. Each drag stores the 0–100 progress as the game volume and
 * updates the icon; it also sets the system music stream when no game music plays and a callback
 * is set. Starting a touch restarts the hide countdown.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.game.playstation.sound.GameSoundVolume;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener
{

    private final GameSoundVolumeAdjustView view;

    VolumeSeekListener(GameSoundVolumeAdjustView view)
    {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // setProgress calls made by the panel itself arrive with fromUser false, so syncing the
        // bar never writes the volume back.
        if (fromUser)
        {
            if (view.callback != null && view.audioManager != null)
            {
                if (!GameSoundVolume.isMusicPlaying())
                {
                    int current = view.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * progress / 100;
                    // Integer scaling can round a small nonzero progress down to 0, for example 15
                    // * 5 / 100 = 0, so the level is raised to 1 to keep the stream audible.
                    if (progress > 0 && current == 0)
                    {
                        current = 1;
                    }
                    view.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
            }
            GameSoundVolume.setGameVolume(progress);
            if (progress == 0)
            {
                view.musicIcon.setImageResource(R.drawable.game_pop_volume_off);
            }
            else
            {
                view.musicIcon.setImageResource(R.drawable.game_pop_volume_on);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        view.resetHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
