/*
 * Plays game sound effects and background music in the non-main process, always locally, because
 * needRemotePlay returns false. It is a lazily created singleton on top of PlayEffectImpl. The
 * added EffectParams overloads let a caller act on the background player alone or on everything.
 * All work is posted to the inherited handler thread, so these calls run one at a time, in posting
 * order, together with play.
 */
package com.aldalin.sixgame.game.playstation.mgr;

import app.context.AppContext;
import app.log.Logger;
import com.aldalin.sixgame.game.playstation.data.EffectParams;
import com.aldalin.sixgame.game.playstation.data.PlayEffectParams;

public class PSGamePlayEffectInternalMgr extends PlayEffectImpl {

    private static final String TAG = "PSGPEIM";

    private static volatile PSGamePlayEffectInternalMgr sInstance;

    /**
     * Double-checked locking on the volatile field. If the constructor throws, sInstance stays
     * null and the next call tries again.
     */
    public static PSGamePlayEffectInternalMgr getInstance() {
        if (sInstance == null) {
            synchronized (PSGamePlayEffectInternalMgr.class) {
                if (sInstance == null) {
                    sInstance = new PSGamePlayEffectInternalMgr();
                }
            }
        }
        return sInstance;
    }

    private PSGamePlayEffectInternalMgr() {
        super("PSGamePlayEffectInternalMgr");
        // Creating the manager in the main process throws, so getInstance fails there.
        if (AppContext.isMainProcess()) {
            throw new IllegalArgumentException("WTF! PSGamePlayEffectInternalMgr only run in non main process!");
        }
    }

    @Override
    protected boolean needRemotePlay(PlayEffectParams params) {
        return false;
    }

    /**
     * Pauses only the background player and only when it is playing; sound pool effects keep
     * running. Null params are ignored.
     */
    public void pause(EffectParams params) {
        if (params == null) {
            return;
        }
        getHandlerThread().post(() -> {
            try {
                if (params.isBackground() && getBGMediaPlayer().isPlaying()) {
                    getBGMediaPlayer().pause();
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
            }
        });
    }

    /**
     * Stops the last recorded sound stream and pauses the background player; any exception is
     * swallowed.
     */
    @Override
    public void pause() {
        getHandlerThread().post(() -> {
            try {
                if (mSoundStreamId != -1) {
                    getSoundPool().stop(mSoundStreamId);
                }
                if (getBGMediaPlayer().isPlaying()) {
                    getBGMediaPlayer().pause();
                }
            } catch (Exception e) {
            }
        });
    }

    public void resume(EffectParams params) {
        if (params == null) {
            return;
        }
        // Only background params resume, through the base resume() that restarts the background
        // player.
        if (params.isBackground()) {
            resume();
        }
    }

    public void stop(EffectParams params) {
        if (params == null) {
            return;
        }
        // Every stop releases the sound pool and its loaded paths. A background stop then also
        // drops the player through reset().
        getHandlerThread().post(() -> {
            releaseSoundPool();
            if (params.isBackground()) {
                reset();
            }
        });
    }

    @Override
    public void stop() {
        // Frees the pool and its loaded paths, then stops and releases the background player.
        getHandlerThread().post(() -> {
            releaseSoundPool();
            reset();
        });
    }
}
