/*
 * Lazily created singleton subclass of SoundEffectPlayer that adds background-music controls. Each
 * control checks the EffectParams background flag before acting. Except for resumeIfBackground,
 * which defers to resumeMusic, every control posts its work to the shared worker, so pause, stop,
 * release and play take effect in posting order.
 */
package com.aldalin.sixgame.game.playstation.sound;

import app.context.AppContext;
import app.log.Logger;

import com.aldalin.sixgame.game.playstation.data.EffectParams;
import com.aldalin.sixgame.game.playstation.data.PlayEffectParams;

/**
 * 主要作用是播放游戏后台音乐和音效
 * 目前不在主进程运行
 */
public class PlayEffectManager extends SoundEffectPlayer {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PlayEffectManager instance;

    private PlayEffectManager() {
        super("PSGamePlayEffectInternalMgr");
        // Construction fails whenever AppContext.isDebug() is true, so getInstance throws in that
        // case and instance stays null.
        if (AppContext.isDebug()) {
            throw new IllegalArgumentException("WTF! PSGamePlayEffectInternalMgr only run in non main process!");
        }
    }

    public static PlayEffectManager getInstance() {
        if (instance == null) {
            synchronized (PlayEffectManager.class) {
                if (instance == null) {
                    instance = new PlayEffectManager();
                }
            }
        }
        return instance;
    }

    public void pauseIfBackground(EffectParams params) {
        if (params == null) {
            return;
        }
        // Posted to the player's worker thread, so it runs in order with play and the other
        // posted tasks.
        getHandler().post(() -> {
            try {
                if (params.isBackground() && getMediaPlayer().isPlaying()) {
                    getMediaPlayer().pause();
                }
            } catch (Exception e) {
                Logger.logError("PSGPEIM", e.getMessage());
            }
        });

    }

    public void resumeIfBackground(EffectParams params) {
        if (params == null) {
            return;
        }
        // Only background music is resumed; effects in the SoundPool are left alone.
        if (params.isBackground()) {
            super.resumeMusic();
        }
    }

    public void updateBackgroundState(EffectParams params) {
        if (params == null) {
            return;
        }
        getHandler().post(() -> {
            // The SoundPool is released; background music also drops the MediaPlayer and the
            // cached sound ids.
            releaseSoundPool();
            if (params.isBackground()) {
                release();
            }
        });
    }

    public void stopAll() {
        getHandler().post(() -> {
            try {
                // streamId is -1 until an already loaded effect has been played; only that latest
                // stream is stopped.
                if (-1 != streamId) {
                    getSoundPool().stop(streamId);
                }
                if (getMediaPlayer().isPlaying()) {
                    getMediaPlayer().pause();
                }
            } catch (Exception e) {

            }
        });
    }

    public void releaseAllPlayers() {
        getHandler().post(() -> {
            // Both players are dropped; the next play builds new ones lazily through the getters.
            releaseSoundPool();
            release();
        });

    }

    @Override
    protected boolean interceptPlay(PlayEffectParams params) {
        // Returning false means play never stops early here and always does the normal playback.
        return false;
    }
}
