/*
 * Static helpers that keep the system music stream volume in a range and store game volume
 * settings in SharedPreferences opened in multi-process mode, so both processes share them. The
 * game sound ratio is the stored progress divided by 100, but only if other music was playing when
 * the game first played sound, as recorded by startGameAndRecordVolume. Otherwise the ratio is
 * 1.0. setGameVolumeProgress posts GameSoundVolumeChangeEvent, which PlayEffectImpl uses to update
 * its background player.
 */
package com.aldalin.sixgame.game.playstation.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.aldalin.sixgame.game.playstation.event.GameSoundVolumeChangeEvent;

public class SoundVolumeManager {

    private static final String TAG = "SoundVolumeManager";

    private static final String PREF_FILE_NAME = "sound_volume";
    private static final String PREF_KEY_GAME_VOLUME_PROGRESS = "pref_key_game_volume_progress";
    private static final String PREF_KEY_IS_PLAYING_MUSIC = "PREF_KEY_IS_PLAYING_MUSIC";

    public static void appStartInit() {
        int currentVolumeProgress = 0;
        int maxVolumeVaule = getMaxMusicAudioVolume();
        // Progress is an integer percentage of the maximum, for example 3 of 15 gives 20. With a
        // maximum of 0 it stays 0.
        if (maxVolumeVaule != 0) {
            currentVolumeProgress = getMusicAudioVolume() * 100 / maxVolumeVaule;
        }
        // Clamps the music volume into 30 to 50 percent. From 20 percent with a maximum of 15 it
        // sets (int)(15 * 0.3) = 4; from 60 percent it sets (int)(15 * 0.5) = 7.
        if (currentVolumeProgress < 30) {
            setMusicAudioVolume((int) (getMaxMusicAudioVolume() * 0.3));
        }
        if (currentVolumeProgress > 50) {
            setMusicAudioVolume((int) (getMaxMusicAudioVolume() * 0.5));
        }

        // 系统正在播放音乐时降低游戏音量
        if (isSysPlayingMusic()) {
            // getRatio gives 0.3, so the stored progress becomes 30.
            setGameVolumeProgress((int)(getRatio() * 100));
        }
    }

    public static float getGameVolumeToMic() {
        // A stored -1, meaning unset or unreadable, yields 1.0; 30 yields 0.3, and 0 yields 0.0.
        if (getGameVolumeProgress() > -1) {
            return getGameVolumeProgress() / 100.0f;
        }
        return 1.0f;
    }

    public static float getGameSoundVolumeRatio() {
        if (isPlayingMusic()) {
            return SoundVolumeManager.getGameVolumeToMic();
        } else {
            return 1.0f;
        }
    }

    public static int getGameVolumeProgress() {
        return getFromPF(PREF_KEY_GAME_VOLUME_PROGRESS);
    }

    public static void setGameVolumeProgress(int volumeProgress) {
        // The value is committed before the event is posted, so listeners read the new progress.
        saveToPF(PREF_KEY_GAME_VOLUME_PROGRESS, volumeProgress);
        EventBusHelper.post2(new GameSoundVolumeChangeEvent());
    }

    public static int getMaxMusicAudioVolume() {
        AudioManager audioManager = getSystemAudioManager();
        if (audioManager != null) {
            try {
                return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            } catch (Throwable e) {
                Logger.logError(TAG, "why audioManager is null?");
            }
        }
        // -1 signals that no audio manager or maximum could be read.
        return -1;
    }

    public static void setMusicAudioVolume(int index) {
        AudioManager audioManager = getSystemAudioManager();
        if (audioManager != null) {
            try {
                // The flag suppresses the sound and vibration that usually accompany a volume
                // change.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            } catch (Throwable e) {
                Logger.logError(TAG, "why audioManager is null?");
            }
        }
    }

    public static int getMusicAudioVolume() {
        AudioManager am = getSystemAudioManager();
        if (am != null) {
            try {
                return am.getStreamVolume(AudioManager.STREAM_MUSIC);
            } catch (Throwable e) {
                Logger.logError(TAG, "why audioManager is null?");
            }
        }
        return -1;
    }

    private static AudioManager getSystemAudioManager() {
        AudioManager audioManager = null;
        try {
            audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
        return audioManager;
    }

    public static boolean isSysPlayingMusic() {
        AudioManager audioManager = getSystemAudioManager();
        if (audioManager != null) {
            // AudioManager.isMusicActive reports whether any music is playing on the device.
            boolean isPlaying = audioManager.isMusicActive();
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "other app isPlayingMusic" + isPlaying);
            }
            return isPlaying;
        }
        return false;
    }

    public static void startGameAndRecordVolume() {
        // Stored as 1 or 0, which isPlayingMusic reads back as a positive check.
        saveToPF(PREF_KEY_IS_PLAYING_MUSIC, isSysPlayingMusic() ? 1 : 0);
    }

    public static boolean isPlayingMusic() {
        return getFromPF(PREF_KEY_IS_PLAYING_MUSIC) > 0;
    }

    private static void saveToPF(String key, int value) {
        try {
            SharedPreferences p = AppContext.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = p.edit();
            editor.putInt(key, value);
            // commit writes synchronously, so the value is stored before the method returns.
            editor.commit();
        } catch (Throwable e) {
            Logger.logError(e);
        }
    }

    private static int getFromPF(String key) {
        try {
            SharedPreferences p = AppContext.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
            // -1 is returned both for a missing key and for any failure while reading.
            return p.getInt(key, -1);
        } catch (Throwable e) {
            Logger.logError(e);
        }
        return -1;
    }


    private static float getRatio() {
        return 0.3f;
    }
}
