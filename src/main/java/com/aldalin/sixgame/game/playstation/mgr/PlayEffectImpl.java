/*
 * Plays game audio: one MediaPlayer handles background music, and a SoundPool handles short
 * effects. A path-to-load-id cache means each effect path is loaded once per pool. The public
 * play, pause, resume and stop calls post their work to one MessageWorker, so they run one at a
 * time in order; stopSync runs on the caller's thread instead. The constructor registers for
 * volume change events, and destroy unregisters and quits the worker. Volume ratios come from
 * SoundVolumeManager, and subclasses decide through needRemotePlay whether a request is handled
 * elsewhere.
 */
package com.aldalin.sixgame.game.playstation.mgr;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Message;
import android.text.TextUtils;

import app.task.AsyncTaskManager;
import app.task.MessageWorker;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.aldalin.sixgame.game.playstation.data.PlayEffectParams;
import com.aldalin.sixgame.game.playstation.event.GameSoundVolumeChangeEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public abstract class PlayEffectImpl {

    /**
     * At most four effect streams play at once in the sound pool.
     */
    private static final int MAX_STREAM_COUNT = 4;

    /**
     * Locks guard the lazy creation and teardown of the pool and the player.
     */
    private final Object SP_LOCK = new Object();
    private final Object MP_LOCK = new Object();

    private SoundPool mSoundPool;
    private MediaPlayer mBGMediaPlayer;
    /**
     * Load ids are valid only for the pool that made them, so this map is cleared whenever the
     * pool is released or dropped.
     */
    private final HashMap<String, Integer> PATH_2_LOADID_MAP = new HashMap<>();
    /**
     * Keyed by load id so the load-complete listener knows whether to loop a sound it starts.
     */
    private final HashMap<Integer, Boolean> LOADID_LOOP_MAP = new HashMap<>();
    protected volatile String mCurrentBGPath;
    /**
     * -1 means no effect stream has been recorded; it is set from the cached-path branch of play.
     */
    protected volatile int mSoundStreamId = -1;
    private MessageWorker mHandlerThread;
    /**
     * Makes the system-music check run only on the first play of each instance.
     */
    protected boolean mHasCheckMusicPlaying = false;


    public PlayEffectImpl(String name) {
        EventBusHelper.register2(this);
        // onMessage is empty because work arrives only as posted runnables.
        mHandlerThread = new MessageWorker(name, 0, false) {

            @Override
            protected void onMessage(Message msg) {
            }
        };
    }

    abstract protected boolean needRemotePlay(PlayEffectParams param);

    public void play(final PlayEffectParams param) {
        mHandlerThread.post(() -> {
            // needRemotePlay runs before the null check, so a subclass receives null params too.
            if (needRemotePlay(param)) {
                return;
            }
            if (param == null || TextUtils.isEmpty(param.soundpath)) {
                return;
            }

            if (!mHasCheckMusicPlaying) {
                mHasCheckMusicPlaying = true;
                // Records once whether other music was playing; that flag later decides the game
                // volume ratio.
                SoundVolumeManager.startGameAndRecordVolume();
            }

            if (param.isBackground) {
                mCurrentBGPath = param.soundpath;
                // reset returns the player to the idle state that setDataSource requires, even if
                // it was still playing earlier music.
                getBGMediaPlayer().reset();
                try {
                    if (mCurrentBGPath.startsWith("assets/")) {
                        // The prefix marks an APK asset, for example "assets/sfx/bg.mp3" becomes
                        // "sfx/bg.mp3" opened by offset and length; other paths go to
                        // setDataSource as they are.
                        String assetsPath = mCurrentBGPath.replace("assets/", "");
                        AssetFileDescriptor fd = AppContext.getContext().getResources().getAssets().openFd(assetsPath);
                        try {
                            getBGMediaPlayer().setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                        } finally {
                            fd.close();
                        }
                    } else {
                        getBGMediaPlayer().setDataSource(mCurrentBGPath);
                    }
                    getBGMediaPlayer().setLooping(param.isLoop);
                    // prepare is synchronous, so the worker thread blocks until the file is ready;
                    // seekTo then starts at param.startTime.
                    getBGMediaPlayer().prepare();
                    getBGMediaPlayer().seekTo(param.startTime);
                    getBGMediaPlayer().start();
                } catch (Exception e) {
                }
            } else {
                if (isLoaded(param.soundpath)) {
                    int loadId = getLoadId(param.soundpath);
                    int loop = 0;
                    if (param.isLoop) {
                        // SoundPool reads -1 as loop forever and 0 as play once.
                        loop = -1;
                    }
                    try {
                        // Only streams started here record their id; streams started from the
                        // load-complete listener are not recorded.
                        mSoundStreamId = getSoundPool().play(loadId, SoundVolumeManager.getGameSoundVolumeRatio(), SoundVolumeManager.getGameSoundVolumeRatio(), 0, loop, 1.0f);
                    } catch (Exception e) {
                    }
                } else {
                    // playback starts in the load-complete listener
                    try {
                        int loadId;
                        if (param.soundpath.startsWith("assets/")) {
                            String assetsPath = param.soundpath.replace("assets/", "");
                            AssetFileDescriptor afd = AppContext.getContext().getResources().getAssets().openFd(assetsPath);
                            try {
                                loadId = getSoundPool().load(afd, 1);
                            } finally {
                                afd.close();
                            }
                        } else {
                            loadId = getSoundPool().load(param.soundpath, 1);
                        }
                        // The loop flag is stored under the new load id before the path is cached,
                        // so the listener can look it up.
                        addIdLoopMap(loadId, param.isLoop);
                        add(param.soundpath, loadId);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public void pause() {
        mHandlerThread.post(() -> {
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

    /**
     * Same teardown as stop(), but run right away on the calling thread.
     */
    public void stopSync() {
        releaseSoundPool();
        reset();
    }

    /**
     * Releases the native pool and clears the path cache, whose ids belonged to that pool; any
     * Throwable is logged.
     */
    protected void releaseSoundPool() {
        try {
            synchronized (SP_LOCK) {
                if (mSoundPool != null) {
                    mSoundPool.release();
                    mSoundPool = null;
                }
            }
            synchronized (PATH_2_LOADID_MAP) {
                PATH_2_LOADID_MAP.clear();
            }
        } catch (Throwable t) {
            Logger.logError("releaseSoundPool exception");
        }
    }

    public void stop() {
        mHandlerThread.post(() -> {
            releaseSoundPool();
            reset();
        });
    }

    /**
     * Only nulls the pool reference; each caller in these files runs releaseSoundPool first.
     */
    protected void reset() {
        synchronized (SP_LOCK) {
            mSoundPool = null;
        }

        synchronized (MP_LOCK) {
            if (mBGMediaPlayer != null) {
                try {
                    // stop throws IllegalStateException on a player that was never prepared;
                    // catching it lets release still run.
                    mBGMediaPlayer.stop();
                } catch (IllegalStateException e) {
                }
                mBGMediaPlayer.release();
                mBGMediaPlayer = null;
            }
        }

        synchronized (PATH_2_LOADID_MAP) {
            PATH_2_LOADID_MAP.clear();
        }

        mCurrentBGPath = null;
    }

    public void resume() {
        mHandlerThread.post(() -> {
            try {
                // Restarts a paused player. If none exists, a fresh idle one is created, start
                // fails, and the exception is swallowed.
                getBGMediaPlayer().start();
            } catch (Exception e) {

            }
        });
    }

    /**
     * Stops event delivery and ends the worker, but does not release the pool or the player.
     */
    public void destroy() {
        EventBusHelper.unregister2(this);
        mHandlerThread.quit();
    }

    private int getLoadId(String path) {
        synchronized (PATH_2_LOADID_MAP) {
            // Unboxes the stored Integer; play calls this only after isLoaded returned true.
            return PATH_2_LOADID_MAP.get(path);
        }
    }

    protected void add(String path, int loadId) {
        synchronized (PATH_2_LOADID_MAP) {
            PATH_2_LOADID_MAP.put(path, loadId);
        }
    }

    protected boolean isIdLoop(int loadId) {
        synchronized (LOADID_LOOP_MAP) {
            return LOADID_LOOP_MAP.get(loadId);
        }
    }

    protected void addIdLoopMap(int loadId, boolean isLoop) {
        synchronized (LOADID_LOOP_MAP) {
            LOADID_LOOP_MAP.put(loadId, isLoop);
        }
    }

    protected boolean isLoaded(String path) {
        synchronized (PATH_2_LOADID_MAP) {
            return PATH_2_LOADID_MAP.containsKey(path);
        }
    }

    protected SoundPool getSoundPool() {
        if (mSoundPool == null) {
            synchronized (SP_LOCK) {
                if (mSoundPool == null) {
                    // Streams use the music audio stream; 0 is the sample-rate quality argument.
                    mSoundPool = new SoundPool(MAX_STREAM_COUNT, AudioManager.STREAM_MUSIC, 0);
                    mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int loadId, int status) {
                            // Playback after loading runs on an async task, not the worker, and
                            // ignores the load status.
                            AsyncTaskManager.postUrgentTask(() -> {
                                int loop = 0;
                                if (isIdLoop(loadId)) {
                                    loop = -1;
                                }
                                soundPool.play(loadId, SoundVolumeManager.getGameSoundVolumeRatio(), SoundVolumeManager.getGameSoundVolumeRatio(), 0, loop, 1.0f);
                            });
                        }
                    });
                }
            }
        }
        return mSoundPool;
    }

    protected MediaPlayer getBGMediaPlayer() {
        if (mBGMediaPlayer == null) {
            synchronized (MP_LOCK) {
                if (mBGMediaPlayer == null) {
                    mBGMediaPlayer = new MediaPlayer();
                    mBGMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Applies the current game ratio at creation; later changes arrive through
                    // onEvent.
                    mBGMediaPlayer.setVolume(SoundVolumeManager.getGameSoundVolumeRatio(), SoundVolumeManager.getGameSoundVolumeRatio());
                }
            }
        }
        return mBGMediaPlayer;
    }

    protected MessageWorker getHandlerThread() {
        return mHandlerThread;
    }

    @Subscribe
    public void onEvent(GameSoundVolumeChangeEvent gameSoundVolumeChangeEvent) {
        // Reapplies the ratio to the background player, creating one if none exists yet.
        if (gameSoundVolumeChangeEvent != null) {
            synchronized (MP_LOCK) {
                getBGMediaPlayer().setVolume(SoundVolumeManager.getGameSoundVolumeRatio(), SoundVolumeManager.getGameSoundVolumeRatio());
            }
        }
    }
}
