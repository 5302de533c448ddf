/*
 * Plays short effects through a SoundPool and background music through a single MediaPlayer,
 * handling each request on the MessageWorker created in the constructor. play routes each request
 * by its params: background requests reset and restart the MediaPlayer. An effect whose path
 * already has a sound id plays at once, while a new path is loaded, gets its loop flag stored and
 * its id cached, and starts only when SoundPoolLoadListener reports that loading is complete.
 * Volume comes from GameSoundVolume, and the constructor's event bus registration lets
 * GameSoundVolumeChangeEvent reapply it to the MediaPlayer.
 */
package com.aldalin.sixgame.game.playstation.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.task.MessageWorker;

import com.aldalin.sixgame.game.playstation.data.PlayEffectParams;
import com.aldalin.sixgame.game.playstation.event.GameSoundVolumeChangeEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public abstract class SoundEffectPlayer {
    /**
     * sound effect
     */
    private SoundPool soundPool;
    /**
     * Guards creation and teardown of soundPool; soundIds and loopFlags use their own monitors.
     */
    private final Object soundPoolLock = new Object();

    /**
     * Maps each sound path to the id returned by SoundPool.load; the key exists as soon as loading
     * starts, not when it finishes.
     */
    private final HashMap<String, Integer> soundIds = new HashMap<>();
    /**
     * Loop flag per sound id, read by the load listener when it starts a freshly loaded sample.
     */
    private final HashMap<Integer, Boolean> loopFlags = new HashMap<>();

    /**
     * music
     */
    private MediaPlayer mediaPlayer;
    private final Object mediaPlayerLock = new Object();
    private MessageWorker handler;
    /**
     * Path of the current background track; null after release or after a failed start.
     */
    protected volatile String playingPath;

    /**
     * Stream from the most recent play of an already loaded effect, -1 until then; streams started
     * by the load listener are not recorded here.
     */
    protected volatile int streamId = -1;

    /**
     * Whether other apps' music has been checked; this happens once per instance, on the first
     * play with a path.
     */
    protected boolean musicChecked = false;


    public SoundEffectPlayer(String name) {
        EventBusHelper.register2(this);
        handler = new PlayEffectHandler(this, name);
    }

    protected MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            synchronized (mediaPlayerLock) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The volume scale is read once at creation; later changes arrive through
                    // onEvent.
                    mediaPlayer.setVolume(GameSoundVolume.getVolumeScale(), GameSoundVolume.getVolumeScale());
                }
            }
        }
        return mediaPlayer;
    }

    protected MessageWorker getHandler() {
        return handler;
    }


    protected SoundPool getSoundPool() {
        if (soundPool == null) {
            synchronized (soundPoolLock) {
                if (soundPool == null) {
                    // Allows at most 4 simultaneous streams on the music stream type; the last
                    // argument is the sample-rate conversion quality.
                    soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
                    soundPool.setOnLoadCompleteListener(new SoundPoolLoadListener(this));
                }
            }
        }
        return soundPool;
    }

    protected void releaseSoundPool() {
        try {
            synchronized (soundPoolLock) {
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                }
            }
            // The ids belong to the released pool, so they are cleared to force a reload on the
            // next play.
            synchronized (soundIds) {
                soundIds.clear();
            }
        } catch (Throwable throwable) {
            Logger.logError("releaseSoundPool exception");
        }
    }

    protected void release() {
        synchronized (soundPoolLock) {
            soundPool = null;
        }
        synchronized (mediaPlayerLock) {
            if (mediaPlayer != null) {
                try {
                    // stop can throw IllegalStateException when the player is not in a stoppable
                    // state; it is swallowed so release still runs.
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        synchronized (soundIds) {
            soundIds.clear();
        }
        playingPath = null;
    }

    public void resumeMusic() {
        handler.post(() -> {
            try {
                // Any exception from start, such as one from a player that was never prepared, is
                // ignored, and the resume then does nothing.
                getMediaPlayer().start();
            } catch (Exception e) {

            }
        });

    }

    @Subscribe
    public void onEvent(GameSoundVolumeChangeEvent event) {
        if (event != null) {
            handler.post(() -> {
                // Only an existing MediaPlayer is updated; one created later reads the scale
                // itself.
                synchronized (mediaPlayerLock) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(GameSoundVolume.getVolumeScale(), GameSoundVolume.getVolumeScale());
                    }
                }
            });
        }
    }

    private int getSoundId(String soundPath) {
        synchronized (soundIds) {
            return soundIds.get(soundPath);
        }
    }

    public void play(PlayEffectParams params) {
        handler.post(() -> {
            // a subclass that takes over the request stops it here
            if (interceptPlay(params)) {
                return;
            }
            if (params != null && !TextUtils.isEmpty(params.soundpath)) {
                // The check of other music runs only once per instance, on the first play that has
                // a path.
                if (!musicChecked) {
                    musicChecked = true;
                    GameSoundVolume.refreshMusicPlaying();
                }
                int soundId;
                if (params.isBackground) {
                    playingPath = params.soundpath;
                    // reset returns the player to idle, so a new data source can be set even while
                    // a track is playing.
                    getMediaPlayer().reset();
                    try {
                        // Example: "assets/bgm.mp3" opens bgm.mp3 from the app's assets; any other
                        // path is passed to setDataSource unchanged.
                        if (playingPath.startsWith("assets/")) {
                            AssetFileDescriptor assetFileDescriptor = AppContext.getContext().getResources().getAssets().openFd(playingPath.replace("assets/", ""));
                            getMediaPlayer().setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                            assetFileDescriptor.close();
                        } else {
                            getMediaPlayer().setDataSource(playingPath);
                        }
                        getMediaPlayer().setLooping(params.isLoop);
                        getMediaPlayer().prepare();
                        // seekTo takes milliseconds, so startTime is read as milliseconds.
                        getMediaPlayer().seekTo(params.startTime);
                        getMediaPlayer().start();
                    } catch (Exception e) {
                        Logger.logError("play background music exception: " + e);
                        playingPath = null;
                    }

                } else if (isSoundLoaded(params.soundpath)) {
                    soundId = getSoundId(params.soundpath);
                    // In SoundPool a loop count of -1 repeats forever and 0 plays once.
                    int loop = params.isLoop ? -1 : 0;
                    try {
                        streamId = getSoundPool().play(soundId, GameSoundVolume.getVolumeScale(),
                                GameSoundVolume.getVolumeScale(), 0, loop, 1.f);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        if (params.soundpath.startsWith("assets/")) {
                            AssetFileDescriptor assetFileDescriptor = AppContext.getContext().getResources().getAssets().openFd(params.soundpath.replace("assets/", ""));
                            // load is asynchronous: the id and loop flag are recorded now, and
                            // SoundPoolLoadListener starts playback once the sample is ready.
                            soundId = getSoundPool().load(assetFileDescriptor, 1);
                            assetFileDescriptor.close();
                        } else {
                            soundId = getSoundPool().load(params.soundpath, 1);
                        }
                        setLooping2(soundId, params.isLoop);
                        putSoundId(params.soundpath, soundId);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    protected boolean isSoundLoaded(String soundPath) {
        synchronized (soundIds) {
            return soundIds.containsKey(soundPath);
        }
    }

    protected void putSoundId(String soundPath, int id) {
        synchronized (soundIds) {
            soundIds.put(soundPath, id);
        }
    }

    protected void setLooping2(int soundId, boolean loop) {
        synchronized (loopFlags) {
            loopFlags.put(soundId, loop);
        }
    }

    protected boolean isLooping(int id) {
        synchronized (loopFlags) {
            return loopFlags.get(id);
        }
    }

    /**
     * Called on the worker thread before any other check, with params possibly null; returning
     * true skips playback entirely.
     */
    protected abstract boolean interceptPlay(PlayEffectParams params);
}
