/*
 * Plays audio from a path, an asset or a Uri through one MediaPlayer driven by an
 * IdleHandlerThread. Public calls post messages, and the thread's message callback runs the
 * matching handler. Each play reuses or creates the player, prepares it synchronously and starts
 * it. It then schedules a progress tick every 100 ms and an idle check every 10 s that releases
 * the player once it stops playing. mIsPrepared gates the position, duration and playing queries,
 * and events go to the single listener set by setMediaPlayerCallBack.
 */
package com.aldalin.sixgame.core.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.task.AsyncTaskManager;
import app.task.IdleHandlerThread;
import app.context.AppContext;
import app.log.Logger;

public final class MyMediaPlayerImpl {
    private static final String TAG = "MyMediaPlayerImpl";

    private MediaPlayer mMediaPlayer;
    private IMyMediaPlayerCallback mListener;
    private IdleHandlerThread mPlayThread;
    /**
     * Volatile because play clears it on the caller's thread while onPrepared and onCompletion set
     * it from MediaPlayer callbacks.
     */
    private volatile boolean mIsPrepared = false;
    /**
     * Seek target in ms saved while not prepared; onPrepared applies it once and resets it to 0,
     * so 0 means no pending seek.
     */
    private int mPreSeekTo = 0;

    private static final int MSG_PLAY = 16;
    private static final int MSG_STOP = 17;
    private static final int MSG_RELEASE = 18;
    private static final int MSG_CHECK_NEED_RELEASE_PLAYER = 19;
    private static final int MSG_PROGRESS = 20;
    private static final int MSG_RESTART = 21;

    MyMediaPlayerImpl() {
        mPlayThread = new IdleHandlerThread("MyMediaPlayerThread",
            Thread.NORM_PRIORITY, new IdleHandlerThread.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PLAY:
                        handlePlay(msg.obj, msg.arg1 == 1, msg.arg2);
                        break;
                    case MSG_STOP:
                        handleStop();
                        break;
                    case MSG_RELEASE:
                        handleRelease();
                        break;
                    case MSG_CHECK_NEED_RELEASE_PLAYER:
                        handleCheckReleasePlayer();
                        break;
                    case MSG_PROGRESS:
                        handleProgress();
                        break;
                    case MSG_RESTART:
                        handleRestart();
                        break;
                }
            }
        }, 60 * 1000);
    }

    /**
     * Runs 10 s after play or after the previous check. An idle player is released and nulled, so
     * the next play creates a new one, while a playing one reschedules the check.
     */
    private void handleCheckReleasePlayer() {
        try {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug(TAG, " handleCheckReleasePlayer ");
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mIsPrepared = false;
                mMediaPlayer = null;
            } else if (mMediaPlayer != null) {
                sendCheckReleasePlayerMsg();
            }

        } catch (Throwable e) {
            Logger.logError(new StringBuilder(TAG).append(e.getMessage()).toString());
        }
    }

    /**
     * path is a String or a Uri; volume is a percentage, e.g. play(url, 0.5f) sends arg2 = 50,
     * which is applied as 0.5 on both channels.
     */
    private void handlePlay(Object path, boolean looping, int volume) {
        try {
            // Dropping pending release checks and restarts keeps them from acting on the player
            // being reset below.
            mPlayThread.cancelMessages(MSG_CHECK_NEED_RELEASE_PLAYER);
            mPlayThread.cancelMessages(MSG_RESTART);

            if (mMediaPlayer != null) {
                // reset returns a reused player to the idle state, where setDataSource is allowed
                // again.
                mMediaPlayer.reset();
                mMediaPlayer.setVolume(volume / 100f, volume / 100f);
            } else {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setVolume(volume / 100f, volume / 100f);
            }

            if (path instanceof String) {
                // A path like "assets/x.mp3" is opened from the APK assets as "x.mp3" through a
                // descriptor with its own offset and length.
                if (((String) path).startsWith("assets/")) {
                    AssetFileDescriptor descriptor = AppContext.getContext().getResources().getAssets().openFd(((String) path).replace("assets/",
                        ""));
                    mMediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                } else {
                    mMediaPlayer.setDataSource((String) path);
                }
            } else if (path instanceof Uri) {
                mMediaPlayer.setDataSource(AppContext.getContext(), (Uri) path);
            }

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the flag on completion makes position and duration queries return 0
                    // afterwards.
                    mIsPrepared = false;
                    Logger.logDebug(TAG, "onCompletion:" + (Looper.myLooper() != Looper.getMainLooper()));
                    if (mListener != null) {
                        mListener.onCompletion();
                    }
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mIsPrepared = true;
                    Logger.logDebug(TAG,
                        "onPrepared:" + (Looper.myLooper() != Looper.getMainLooper()));
                    // Applies a seek that preSeekTo requested before preparation finished.
                    if (mPreSeekTo > 0) {
                        mMediaPlayer.seekTo(mPreSeekTo);
                        mPreSeekTo = 0;
                    }
                    if (mListener != null) {
                        mListener.onPrepared();
                    }
                }
            });
            mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Logger.logDebug(TAG, "onInfo:" + (Looper.myLooper() != Looper.getMainLooper()));
                    if (mListener != null) {
                        mListener.onInfo(what, extra);
                    }
                    return false;
                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Logger.logDebug(TAG, "onBufferingUpdate:" + (Looper.myLooper() != Looper.getMainLooper()));
                    if (mListener != null) {
                        mListener.onBufferingUpdate(percent);
                    }
                }
            });
            mMediaPlayer.setLooping(looping);
            // prepare is synchronous, so a slow source holds up every later message on this
            // thread.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            sendProgressMsg();
            sendCheckReleasePlayerMsg();
        } catch (Throwable e) {
            Logger.logError(TAG, e);
        }

    }

    /**
     * Reports position and duration and reschedules itself every 100 ms while playing; once
     * playback stops, the chain ends until the next play.
     */
    private void handleProgress() {
        mPlayThread.cancelMessages(MSG_PROGRESS);
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            if (mListener != null) {
                mListener.onProgress(getCurrentPosition(), getDuration());
            }
            sendProgressMsg();
        }
    }

    private void handleRelease() {
        try {
            mPlayThread.release();
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
            }
        } catch (Throwable e) {
            Logger.logError(new StringBuilder(TAG).append(e.getMessage()).toString());
        }
    }

    /**
     * Posted by preSeekTo when a player exists but is not prepared: it prepares the player again
     * so onPrepared can apply the saved seek, then starts it if it is not playing.
     */
    private void handleRestart() {
        try {
            mPlayThread.cancelMessages(MSG_CHECK_NEED_RELEASE_PLAYER);
            if (!isPrepared()) {
                mMediaPlayer.prepare();
            }
            if (!isPlaying()){
                mMediaPlayer.start();
            }

        } catch (Throwable e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    /**
     * Stops progress ticks; the player itself is kept, and the pending idle check releases it
     * later.
     */
    private void handleStop() {
        mPlayThread.cancelMessages(MSG_PROGRESS);
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mIsPrepared = false;
            }
        } catch (Throwable e) {
            Logger.logError(new StringBuilder(TAG).append(e.getMessage()).toString());
        }
    }

    /**
     * Releases the player at once on the calling thread, unlike the message-based calls.
     */
    public void cleanUp() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mIsPrepared = false;
                mMediaPlayer = null;
            }
        } catch (Throwable e) {
            Logger.logError(new StringBuilder(TAG).append(e.getMessage()).toString());
        }
    }


    @Deprecated
    private void releasePlayer() {
        Message msg = mPlayThread.obtainMessage();
        if (msg != null) {
            msg.what = MSG_RELEASE;
            mPlayThread.post(msg);
        } else {
            AsyncTaskManager.postShortTask(() -> {
                handleRelease();
            });
        }
    }

    private void restart() {
        Message msg = mPlayThread.obtainMessage();
        if (msg != null) {
            msg.what = MSG_RESTART;
            mPlayThread.post(msg);
        }
    }

    private void sendCheckReleasePlayerMsg() {
        // Cancels any pending check first, so each call restarts the 10 s wait.
        mPlayThread.cancelMessages(MSG_CHECK_NEED_RELEASE_PLAYER);
        Message msg = Message.obtain();
        msg.what = MSG_CHECK_NEED_RELEASE_PLAYER;
        mPlayThread.postDelayed(msg, 10 * 1000);
    }

    public int getCurrentPosition() {
        // These return 0 or false unless a player exists and is prepared, so they do not query an
        // unprepared or released player.
        return mMediaPlayer != null && isPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mMediaPlayer != null && isPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && isPrepared() ? mMediaPlayer.isPlaying() : false;
    }

    public boolean isPrepared() {
        return mIsPrepared;
    }

    public void play(String path) {
        // Plays once at full volume: 1 becomes arg2 = 100.
        play(path, 1);
    }

    public void preSeekTo(int msec) {
        // When prepared, seeks now; otherwise stores msec for onPrepared and, if a player exists,
        // posts a restart that prepares it again.
        if (mIsPrepared) {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(msec);
            }
        } else {
            mPreSeekTo = msec;
            if (mMediaPlayer != null) {
                restart();
            }
        }
    }

    /**
     * 设置回调函数
     */
    public void setMediaPlayerCallBack(IMyMediaPlayerCallback listener) {
        mListener = listener;
    }

    /**
     * 停止当前播放
     */
    public void stopSound() {
        Message msg = mPlayThread.obtainMessage();
        // If no message can be obtained, the stop request is dropped.
        if (msg != null) {
            msg.what = MSG_STOP;
            mPlayThread.post(msg);
        }
    }

    /**
     * 播放 url 地址的音频资源
     *
     * @param mp3Url 音频的存放地址
     */
    public void play(String mp3Url, float volume) {
        play(mp3Url, false, volume);
    }

    /**
     * 播放 url 地址的音频资源
     *
     * @param mp3Url 音频的存放地址
     * @param looping true, 循环播放
     */
    public void play(String mp3Url, boolean looping, float volume) {
        if (TextUtils.isEmpty(mp3Url)) {
            Logger.logError(TAG, "path is Empty!");
            return;
        }
        Message msg = mPlayThread.obtainMessage();
        if (msg != null) {
            // Cleared before posting so queries return 0 until the new source is prepared.
            mIsPrepared = false;
            msg.what = MSG_PLAY;
            msg.obj = mp3Url;
            msg.arg1 = looping ? 1 : 0;
            // Volume from 0 to 1 becomes a whole percent, e.g. 0.75 gives 75 and 0.333 gives 33;
            // handlePlay divides by 100 again.
            msg.arg2 = (int) (100 * volume);
            mPlayThread.post(msg);
        }
    }

    /**
     * 播放 url 地址的音频资源
     *
     * @param uri 音频的存放地址
     * @param looping true, 循环播放
     */
    public void play(Uri uri, boolean looping) {
        if (uri == null) {
            Logger.logError(TAG, "path is Empty!");
            return;
        }
        Message msg = mPlayThread.obtainMessage();
        if (msg != null) {
            mIsPrepared = false;
            msg.what = MSG_PLAY;
            msg.obj = uri;
            msg.arg1 = looping ? 1 : 0;
            // Uri playback always uses arg2 = 3, which handlePlay turns into a volume of 0.03.
            msg.arg2 = 3;
            mPlayThread.post(msg);
        }
    }

    private void sendProgressMsg() {
        // Replaces any pending tick, so only the newest schedule fires 100 ms later.
        mPlayThread.cancelMessages(MSG_PROGRESS);
        Message msg = Message.obtain();
        msg.what = MSG_PROGRESS;
        mPlayThread.postDelayed(msg, 100);
    }
}
