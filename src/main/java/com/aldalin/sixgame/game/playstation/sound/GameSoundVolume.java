/*
 * Persists two integers in the multi-process SharedPreferences file "sound_volume": a game volume
 * set by the user and a flag recording whether music was active on the device at the last check.
 * setGameVolume saves the value and then posts GameSoundVolumeChangeEvent so listeners can reapply
 * it. refreshMusicPlaying samples AudioManager.isMusicActive into the flag. getVolumeScale
 * combines both values: the stored volume as a fraction of 100 when music was detected, otherwise
 * full scale.
 */
package com.aldalin.sixgame.game.playstation.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;

import com.aldalin.sixgame.game.playstation.event.GameSoundVolumeChangeEvent;

public class GameSoundVolume {
    private static final String PREF_KEY_GAME_VOLUME_PROGRESS = "pref_key_game_volume_progress";
    //sound effect播放音乐时调整声量大小
    private static final String PREF_KEY_IS_PLAYING_MUSIC = "PREF_KEY_IS_PLAYING_MUSIC";

    public static void setGameVolume(int val) {
        // Saved before the event is posted, so a subscriber that reads getVolumeScale sees the new
        // value.
        saveVolumeInt(PREF_KEY_GAME_VOLUME_PROGRESS, val);
        EventBusHelper.post2(new GameSoundVolumeChangeEvent());
    }


    public static int getGameVolume() {
        return readVolumeInt(PREF_KEY_GAME_VOLUME_PROGRESS);
    }

    public static boolean isMusicPlaying() {
        return readVolumeInt(PREF_KEY_IS_PLAYING_MUSIC) > 0;
    }

    public static void refreshMusicPlaying() {
        // Stays false if the audio service cannot be obtained, so a failure records 0 (no music).
        boolean isPlayingMusic = false;
        AudioManager audioManager = null;

        try {
            audioManager = (AudioManager) AppContext.getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            Logger.logError("SoundVolumeManager", e.getMessage());
        }
        if (null != audioManager) {
            isPlayingMusic = audioManager.isMusicActive();
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("SoundVolumeManager", "other app isPlayingMusic" + isPlayingMusic);
            }
        }
        saveVolumeInt(PREF_KEY_IS_PLAYING_MUSIC, isPlayingMusic ? 1 : 0);
    }

    private static void saveVolumeInt(String key, int seekbarValue) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("sound_volume",
                    Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, seekbarValue);
            // commit writes synchronously, so a read right after this returns the new value.
            editor.commit();
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }

    private static int readVolumeInt(String key) {
        try {
            SharedPreferences preferences = AppContext.getContext().getSharedPreferences("sound_volume",
                    Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
            // -1 means the key was never written; the catch below returns the same value when the
            // read fails.
            return preferences.getInt(key, -1);
        } catch (Throwable t) {
            Logger.logError(t);
        }
        return -1;
    }

    public static float getVolumeScale() {
        // Example: music active and stored volume 40 gives 0.4; no music, or a volume never set
        // (-1), gives 1.0.
        return isMusicPlaying() && getGameVolume() > -1 ? getGameVolume() / 100.f : 1.f;
    }
}
