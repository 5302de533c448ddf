/*
 * Adapts an IjkMediaPlayer to the ad SDK's video player interface, drawing into a TextureView and
 * driving playback through a small state machine. Public calls such as play, pause, seekTo and
 * release become an Action handed to the current State, which either runs the matching Internal
 * method or logs and drops the call. Entering a state through setCurStatus also runs that state's
 * autoAct. So play leads to PREPARING, which starts async preparation; the prepared callback then
 * moves to PREPARED, which starts playback and lands in STARTED. A play request made before the
 * TextureView has a surface is parked in mPending and replayed once the surface becomes available.
 */
package com.kwai.chat.components.myads.kwaiadv2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.kwad.sdk.export.proxy.AdVideoPlayerProxy;
import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.utils.ConvertUtils;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayerInitConfig;

/**
 * Lifecycle events reach the SDK through mPlayerEventListener. onPlayerStarted covers the first
 * shown frame and buffering start; onPlayerStopped covers pause, release and buffering end;
 * onCompletion and onPlayerError cover the rest.
 */
public class MyAdVideoPlayer implements AdVideoPlayerProxy {
    private static final String TAG = "MyAdVideoPlayer";
    /**
     * Error code reported through onPlayerError, with extra 0, when setDataSource throws; it does
     * not come from the native player.
     */
    private static final int IO_ERROR = 9999;

    /**
     * Kept across player instances: createMediaPlayer applies both flags to every new
     * IjkMediaPlayer, so calls made before play still take effect.
     */
    private volatile boolean mAudioEnabled = true;
    private volatile boolean mLooping = false;

    /**
     * Set to null by releaseInternal and replaced by every playInternal, which first releases any
     * previous instance.
     */
    private IjkMediaPlayer mIjkMediaPlayer;
    /**
     * Surface wrapping mSurfaceTexture. It is null until the TextureView has a texture and again
     * after that texture is destroyed, which is what play checks to decide whether to defer.
     */
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;

    private AdVideoPlayerProxy.OnPlayerEventListener mPlayerEventListener;
    /**
     * Holds at most one deferred play request; a second play before the surface appears overwrites
     * the first.
     */
    private MyAdVideoPlayer.PendingAction mPending;
    /**
     * Only setCurStatus changes this. The enum order matters because isVideoPrepared compares
     * ordinals.
     */
    private volatile State mCurrentState = State.PLAYER_IDLE;

    /**
     * Makes onSurfaceTextureUpdated report onPlayerStarted once per rendering start; cleared when
     * the surface is destroyed or the player reports MEDIA_INFO_VIDEO_RENDERING_START.
     */
    private boolean mIsFirstFrameDisplayed;

    /**
     * Native prepare finished: moving to PREPARED runs its autoAct, which starts playback.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = mp -> {
        setCurStatus(State.PLAYER_PREPARED);
    };
    /**
     * End of playback: the COMPLETE state's autoAct forwards onCompletion to the SDK listener.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = mp -> {
        setCurStatus(State.PLAYER_COMPLETE);
    };

    /**
     * Each constant overrides act to accept only the actions valid in that state, and may override
     * autoAct, which setCurStatus runs on entry. Example: play in IDLE creates the player and
     * enters PREPARING, whose autoAct calls prepareAsync.
     */
    enum State {
        /**
         * Player的State处于idle状态，表示 mIjkMediaPlayer 还未创建
         */
        PLAYER_IDLE {
            @Override
            void act(Action action, MyAdVideoPlayer player, Object... args) {
                switch (action) {
                    case ACTION_RELEASE:
                        player.releaseInternal();
                        break;

                    // The data source is accepted only here. A play on a player in any other state
                    // is logged and ignored, so the player must be released first.
                    case ACTION_SET_DATA_SOURCE:
                        // play passes exactly one argument: a File goes to the file overload, a
                        // String is treated as a URL, and anything else is ignored.
                        if (args != null) {
                            if (args[0] instanceof File) {
                                player.playInternal((File) args[0]);
                            } else if (args[0] instanceof String) {
                                player.playInternal((String) args[0], null);
                            }
                        }
                        break;

                    default:
                        Logger.logError(TAG, "please setDataSource first! action=" + action);
                        break;
                }
            }
        },

        /**
         * Player的State处于initialized准备中状态
         */
        PLAYER_PREPARING {
            @Override
            void autoAct(MyAdVideoPlayer player) {
                player.prepareAsyncInternal();
            }

            // Every action but release is dropped while preparing. Release frees the player, so it
            // never starts once prepared.
            @Override
            void act(Action action, MyAdVideoPlayer player, Object... args) {
                switch (action) {
                    case ACTION_RELEASE:
                        player.releaseInternal();
                        break;

                    default:
                        Logger.logError(TAG, "now state is Preparing! action=" + action);
                        break;
                }
            }
        },

        /**
         * Player的State处于prepared准备好了状态
         */
        PLAYER_PREPARED {
            // Reached from the prepared callback; starting right away means playback begins as
            // soon as preparation ends, without a separate start call.
            @Override
            void autoAct(MyAdVideoPlayer player) {
                player.startInternal();
            }

            @Override
            void act(Action action, MyAdVideoPlayer player, Object... args) {
                switch (action) {
                    case ACTION_STOP:
                        player.stopInternal();
                        break;

                    case ACTION_RELEASE:
                        player.releaseInternal();
                        break;

                    case ACTION_SEEK_TO:
                        // seekTo always passes two arguments: the position boxed as a Long and the
                        // possibly null completion listener.
                        if (args.length == 2) {
                            player.seekToInternal(ConvertUtils.getLong((Long) args[0]),
                                    (MediaPlayer.OnSeekCompleteListener) args[1]);
                        } else {
                            Logger.logError(TAG, "seekTo param length error");
                        }
                        break;

                    default:
                        Logger.logError(TAG, "now state is Prepared! action=" + action);
                        break;
                }
            }
        },

        /**
         * Player的State处于start启动状态
         */
        PLAYER_STARTED {
            // START and RESUME both call start on the native player again; PREPARE_ASYNC and
            // SET_DATA_SOURCE fall to the default branch and are only logged.
            @Override
            void act(Action action, MyAdVideoPlayer player, Object... args) {
                switch (action) {
                    case ACTION_START:
                        player.startInternal();
                        break;

                    case ACTION_RESUME:
                        player.resumeInternal();
                        break;

                    case ACTION_PAUSE:
                        player.pauseInternal();
                        break;

                    case ACTION_STOP:
                        player.stopInternal();
                        break;

                    case ACTION_RELEASE:
                        player.releaseInternal();
                        break;

                    case ACTION_SEEK_TO:
                        if (args.length == 2) {
                            player.seekToInternal(ConvertUtils.getLong((Long) args[0]),
                                    (MediaPlayer.OnSeekCompleteListener) args[1]);
                        } else {
                            Logger.logError(TAG, "seekTo param length error");
                        }
                        break;

                    default:
                        Logger.logError(TAG, "now state is started! action=" + action);
                        break;
                }
            }
        },

        /**
         * Player的State处于pause暂停状态
         */
        PLAYER_PAUSED {
            // Paused playback accepts START as well as RESUME, and both lead back to STARTED.
            @Override
            void act(Action action, MyAdVideoPlayer player, Object... args) {
                switch (action) {
                    case ACTION_START:
                        player.startInternal();
                        break;

                    case ACTION_RESUME:
                        player.resumeInternal();
                        break;

                    case ACTION_STOP:
                        player.stopInternal();
                        break;

                    case ACTION_PAUSE:
                        player.pauseInternal();
                        break;

                    case ACTION_RELEASE:
                        player.releaseInternal();
                        break;

                    case ACTION_SEEK_TO:
                        if (args.length == 2) {
                            player.seekToInternal(ConvertUtils.getLong((Long) args[0]),
                                    (MediaPlayer.OnSeekCompleteListener) args[1]);
                        } else {
                            Logger.logError(TAG, "seekTo param length error");
                        }
                        break;

                    default:
                        Logger.logError(TAG, "now state is Paused! action=" + action);
                        break;
                }
            }
        },

        /**
         * Player的State处于stop停止状态
         */
        PLAYER_STOPPED {
            @Override
            void act(Action action, MyAdVideoPlayer player, Object... args) {
                switch (action) {
                    // Entering PREPARING runs its autoAct, so this re-prepares the stopped player
                    // instead of creating a new one.
                    case ACTION_PREPARE_ASYNC:
                        player.setCurStatus(State.PLAYER_PREPARING);
                        break;

                    case ACTION_STOP:
                        player.stopInternal();
                        break;

                    case ACTION_RELEASE:
                        player.releaseInternal();
                        break;

                    default:
                        Logger.logError(TAG, "now state is Stopped! action=" + action);
                        break;
                }
            }
        },

        /**
         * Player的State处于playBackCompleted播放完毕状态
         */
        PLAYER_COMPLETE {
            // Runs on entry from the completion callback and only notifies the listener. The state
            // stays COMPLETE until start, resume, stop or release.
            @Override
            void autoAct(MyAdVideoPlayer player) {
                player.completeInternal();
            }

            @Override
            void act(Action action, MyAdVideoPlayer player, Object... args) {
                switch (action) {
                    case ACTION_START:
                        player.startInternal();
                        break;

                    case ACTION_RESUME:
                        player.resumeInternal();
                        break;

                    case ACTION_STOP:
                        player.stopInternal();
                        break;

                    case ACTION_RELEASE:
                        player.releaseInternal();
                        break;

                    case ACTION_SEEK_TO:
                        if (args.length == 2) {
                            player.seekToInternal(ConvertUtils.getLong((Long) args[0]),
                                    (MediaPlayer.OnSeekCompleteListener) args[1]);
                        } else {
                            Logger.logError(TAG, "seekTo param length error");
                        }
                        break;

                    default:
                        Logger.logError(TAG, "now state is Complete! action=" + action);
                        break;
                }
            }
        };

        /**
         * Default no-op: IDLE, STARTED, PAUSED and STOPPED do nothing on entry.
         */
        void autoAct(MyAdVideoPlayer player) {

        }

        /**
         * Default no-op; every constant overrides it.
         */
        void act(Action action, MyAdVideoPlayer player, Object... args) {

        }
    }

    /**
     * Commands passed from the public methods to State.act; which ones have an effect depends on
     * the current state.
     */
    enum Action {
        ACTION_SET_DATA_SOURCE, // 初始化播放器，绑定视频源
        ACTION_PREPARE_ASYNC, // 准备播放
        ACTION_SEEK_TO, // 设置播放进度
        ACTION_START, // 播放开始
        ACTION_RESUME, // 恢复播放
        ACTION_PAUSE, //暂停
        ACTION_STOP, //停止
        ACTION_RELEASE //停止并释放播放器
    }

    /**
     * Setting the listener here replaces any listener already on the TextureView.
     */
    public MyAdVideoPlayer(Context context, TextureView textureView) {
        IjkMediaPlayerInitConfig.init(context);
        // A texture that already exists is wrapped at once, because the listener set below only
        // hears about textures that become available later.
        if (textureView.getSurfaceTexture() != null) {
            mSurfaceTexture = textureView.getSurfaceTexture();
            mSurface = new Surface(mSurfaceTexture);
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A new texture replaces the old Surface and is handed to an existing player; the
                // same texture keeps the current Surface.
                if (mSurfaceTexture != surface) {
                    if (mSurface != null) {
                        mSurface.release();
                        mSurface = null;
                    }
                    mSurface = new Surface(surface);
                    mSurfaceTexture = surface;
                    if (mIjkMediaPlayer != null) {
                        mIjkMediaPlayer.setSurface(mSurface);
                    }
                }
                // Replays a play made while no surface existed. mSurface is set by now, so play
                // passes its surface check and reaches the state machine.
                if (mPending != null) {
                    mPending.run();
                    mPending = null;
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Cleared so the next texture reports onPlayerStarted again once frames flow.
                mIsFirstFrameDisplayed = false;
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                mSurfaceTexture = null;
                if (mIjkMediaPlayer != null) {
                    mIjkMediaPlayer.setSurface(null);
                }
                Logger.logDebug(TAG, "setSurface null");
                // Returning true lets the TextureView release the SurfaceTexture itself; this
                // player drops its reference above.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // A frame reached the texture while playing past position 0, so it counts as the
                // first visible frame and is reported once. isPlaying and getCurrentPosition
                // return false and 0 before PREPARED, so nothing fires during preparation.
                if (!mIsFirstFrameDisplayed && mIjkMediaPlayer != null && isPlaying() && getCurrentPosition() > 0) {
                    mIsFirstFrameDisplayed = true;
                    if (mPlayerEventListener != null) {
                        mPlayerEventListener.onPlayerStarted(MyAdVideoPlayer.this);
                    }
                }
            }
        });
    }

    /**
     * 调用此方法播放本地视频
     */
    @Override
    public void play(File file) {
        if (file == null) {
            return;
        }
        // Without a surface the request is parked, not rejected; it runs from
        // onSurfaceTextureAvailable.
        if (mSurface == null) {
            mPending = new PendingAction(null, file);
            return;
        }
        mCurrentState.act(Action.ACTION_SET_DATA_SOURCE, this, (Object) file);
    }

    /**
     * 调用此方法播放线上视频
     */
    @Override
    public void play(String url) {
        // Null and empty URLs are ignored, just as the file overload ignores a null file.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mSurface == null) {
            mPending = new PendingAction(url, null);
            return;
        }
        mCurrentState.act(Action.ACTION_SET_DATA_SOURCE, this, (Object) url);
    }

    /**
     * 同步完成播放视频的资源同步准备
     */
    private void playInternal(String url, File file) {
        Logger.logDebug(TAG, "playInternal url=" + url + ", file=" + (file == null ? "null" : file.getAbsolutePath()));
        // Any earlier player is released first. That also reports onPlayerStopped to any listener
        // and resets the state to IDLE before the new player is created.
        if (mIjkMediaPlayer != null) {
            releaseInternal();
        }
        mIjkMediaPlayer = createMediaPlayer();
        try {
            if (file != null) {
                mIjkMediaPlayer.setDataSource(file.getAbsolutePath());
            } else {
                mIjkMediaPlayer.setDataSource(url);
            }
        } catch (Throwable e) {
            // A failed data source does not move the state, so it stays IDLE and a later play can
            // try again; the error goes out as IO_ERROR.
            Logger.logError(TAG, "play file e=" + e.getMessage());
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPlayerError(MyAdVideoPlayer.this, IO_ERROR, 0);
            }
            return;
        }
        // Entering PREPARING starts prepareAsync through autoAct.
        setCurStatus(State.PLAYER_PREPARING);
    }

    /**
     * Same steps as the URL overload, but for a local file; the IDLE state uses this one for File
     * arguments.
     */
    private void playInternal(File file) {
        Logger.logDebug(TAG, "playInternal file=" + file.getAbsolutePath());
        if (mIjkMediaPlayer != null) {
            releaseInternal();
        }
        mIjkMediaPlayer = createMediaPlayer();
        try {
            mIjkMediaPlayer.setDataSource(file.getAbsolutePath());
        } catch (Throwable e) {
            Logger.logError(TAG, "play file e=" + e.getMessage());
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPlayerError(MyAdVideoPlayer.this, IO_ERROR, 0);
            }
            return;
        }
        setCurStatus(State.PLAYER_PREPARING);
    }

    /**
     * 异步准备播放器
     */
    private void prepareAsyncInternal() {
        Logger.logDebug(TAG, "prepareAsyncInternal");
        if (mIjkMediaPlayer != null) {
            mIjkMediaPlayer.prepareAsync();
        }
    }

    /**
     * 开始播放，并把播放器状态设置为启动状态
     */
    private void startInternal() {
        Logger.logDebug(TAG, "startInternal");
        if (mIjkMediaPlayer != null) {
            // Also reached in STARTED, where start is sent to a running player again; the state is
            // set either way.
            mIjkMediaPlayer.start();
            setCurStatus(State.PLAYER_STARTED);
        }
    }

    /**
     * 同步完成恢复播放视频
     */
    private void resumeInternal() {
        Logger.logDebug(TAG, "resumeInternal");
        if (mIjkMediaPlayer != null) {
            mIjkMediaPlayer.start();
            setCurStatus(State.PLAYER_STARTED);
        }
    }

    /**
     * 同步完成播放视频中断
     */
    private void pauseInternal() {
        Logger.logDebug(TAG, "pauseInternal");
        if (mIjkMediaPlayer != null) {
            // A failure in pause is only logged: the listener still gets onPlayerStopped and the
            // state still becomes PAUSED.
            try {
                mIjkMediaPlayer.pause();
            } catch (Throwable e) {
                Logger.logDebug(TAG, "pauseInternal e=" + e.getMessage());
            }
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPlayerStopped(MyAdVideoPlayer.this);
            }
            setCurStatus(State.PLAYER_PAUSED);
        }
    }

    /**
     * 停止播放并把播放器状态设置为停止状态
     */
    private void stopInternal() {
        Logger.logDebug(TAG, "stopInternal");
        if (mIjkMediaPlayer != null) {
            mIjkMediaPlayer.stop();
            setCurStatus(State.PLAYER_STOPPED);
        }
    }

    /**
     * 同步完成释放资源，并把播放器状态设置为idle
     */
    private void releaseInternal() {
        Logger.logDebug(TAG, "releaseInternal");
        if (mIjkMediaPlayer != null) {
            // stop and reset are sent only to a player past preparation, by the ordinal check in
            // isVideoPrepared; an IDLE or PREPARING player is released directly.
            if (isVideoPrepared()) {
                mIjkMediaPlayer.stop();
                mIjkMediaPlayer.reset();
            }

            mIjkMediaPlayer.release();
            mIjkMediaPlayer = null;
        }

        // onPlayerStopped is sent even when there was no player to release, and the state returns
        // to IDLE so the next play is accepted.
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPlayerStopped(MyAdVideoPlayer.this);
        }
        setCurStatus(State.PLAYER_IDLE);
    }

    /**
     * 设置播放进度，seek完成后回调监听
     */
    private void seekToInternal(long millis, final MediaPlayer.OnSeekCompleteListener listener) {
        Logger.logDebug(TAG, "seekToInternal");
        if (mIjkMediaPlayer != null) {
            // The seek listener is one-shot: it unregisters itself on completion and calls the
            // caller's listener with null, because that listener expects a platform MediaPlayer.
            if (listener != null) {
                mIjkMediaPlayer.setOnSeekCompleteListener(
                        new IMediaPlayer.OnSeekCompleteListener() {
                            @Override
                            public void onSeekComplete(IMediaPlayer mp) {
                                // Skips the callback if the player was released before the seek
                                // finished.
                                if (mIjkMediaPlayer != null) {
                                    mIjkMediaPlayer.setOnSeekCompleteListener(null);
                                    listener.onSeekComplete(null);
                                }
                            }
                        });
            }
            mIjkMediaPlayer.seekTo(millis);
        }
    }

    private void completeInternal() {
        Logger.logDebug(TAG, "completeInternal");
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onCompletion(MyAdVideoPlayer.this);
        }
    }

    /**
     * Assigning before autoAct matters because autoAct may call setCurStatus again. PREPARED
     * starts playback and moves to STARTED, and that inner assignment must be the one that stays.
     */
    private void setCurStatus(State state) {
        mCurrentState = state;
        mCurrentState.autoAct(this);
    }

    /***************以下是一些状态判断，数据获取，常规设置*****************/

    private boolean isVideoPrepared() {
        // Relies on the enum order IDLE, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETE
        // (ordinals 0 to 6). For PAUSED, 2 <= 4 gives true; for PREPARING, 2 <= 1 gives false.
        // Adding a state before PREPARED would shift this check.
        return State.PLAYER_PREPARED.ordinal() <= mCurrentState.ordinal();
    }

    private boolean isVideoPreparing() {
        return State.PLAYER_PREPARING == mCurrentState;
    }

    private boolean isVideoPaused() {
        return State.PLAYER_PAUSED == mCurrentState;
    }

    @Override
    public void stop() {
        mCurrentState.act(Action.ACTION_STOP, this);
    }

    @Override
    public void resume() {
        mCurrentState.act(Action.ACTION_RESUME, this);
    }

    @Override
    public void pause() {
        mCurrentState.act(Action.ACTION_PAUSE, this);
    }

    @Override
    public void release() {
        mCurrentState.act(Action.ACTION_RELEASE, this);
    }

    @Override
    public void seekTo(long progress, MediaPlayer.OnSeekCompleteListener listener) {
        // progress is boxed to a Long here, matching the cast in the state handlers.
        mCurrentState.act(Action.ACTION_SEEK_TO, this, progress, listener);
    }

    @Override
    public void setLooping(boolean looping) {
        // Stored even without a player, so the next createMediaPlayer uses it.
        mLooping = looping;
        try {
            if (mIjkMediaPlayer != null) {
                mIjkMediaPlayer.setLooping(looping);
            }
        } catch (Throwable e) {
            Logger.logError(e.getMessage());
        }
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // Only a change reaches the native player. The volume is 1.0 on both channels when enabled
        // and 0.0 when muted.
        if (mAudioEnabled != enabled) {
            mAudioEnabled = enabled;
            if (mIjkMediaPlayer != null) {
                mIjkMediaPlayer.setVolume(mAudioEnabled ? 1.0f : 0.0f, !mAudioEnabled ? 0.0f : 1.0f);
            }
        }
    }

    @Override
    public long getDuration() {
        // The getters answer 0 or false until preparation has finished, since native values are
        // not read before PREPARED.
        if (mIjkMediaPlayer != null && isVideoPrepared()) {
            return mIjkMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mIjkMediaPlayer != null && isVideoPrepared()) {
            return mIjkMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (mIjkMediaPlayer != null && isVideoPrepared()) {
            return mIjkMediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (mIjkMediaPlayer != null && isVideoPrepared()) {
            return mIjkMediaPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mIjkMediaPlayer != null && isVideoPrepared()) {
            return mIjkMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void setOnPlayerEventListener(AdVideoPlayerProxy.OnPlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    private IjkMediaPlayer createMediaPlayer() {
        // Built with the application context, not the context passed to the constructor.
        IjkMediaPlayer mediaPlayer = new IjkMediaPlayer.Builder(AppContext.getContext()).build();
        // Binds the current surface; a later texture change is applied by
        // onSurfaceTextureAvailable.
        mediaPlayer.setSurface(mSurface);
        // 把log级别设置为no log 看需求是否需要打开ijk的log
        IjkMediaPlayer.native_setLogLevel(8);
        // 设置是否循环播放
        mediaPlayer.setLooping(mLooping);
        // 设置声音
        mediaPlayer.setVolume(mAudioEnabled ? 1.0f : 0.0f, !mAudioEnabled ? 0.0f : 1.0f);
        // 设置屏幕常亮
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    // 视频开始渲染
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        // Resetting here lets onSurfaceTextureUpdated report onPlayerStarted for
                        // the frames that follow.
                        mIsFirstFrameDisplayed = false;
                        break;

                    // 开始缓冲
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (mPlayerEventListener != null) {
                            mPlayerEventListener.onPlayerStarted(MyAdVideoPlayer.this);
                        }
                        break;

                    // 缓冲结束
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (mPlayerEventListener != null) {
                            mPlayerEventListener.onPlayerStopped(MyAdVideoPlayer.this);
                        }
                        break;
                }
                return false;
            }
        });

        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (mPlayerEventListener != null) {
                    // Native errors pass their what and extra codes through unchanged, unlike the
                    // IO_ERROR used for a failed data source.
                    mPlayerEventListener.onPlayerError(MyAdVideoPlayer.this, what, extra);
                }
                return false;
            }
        });
        return mediaPlayer;
    }

    /**
     * Inner class so that run can call the outer play methods, which check the surface and the
     * state again.
     */
    class PendingAction implements Runnable {
        File mFile;
        String mUrl;

        public PendingAction(String url, File file) {
            mFile = file;
            mUrl = url;
        }

        @Override
        public void run() {
            // Nothing to play when neither a file nor a URL was stored.
            if (mFile == null && TextUtils.isEmpty(mUrl)) {
                return;
            }
            // A non-empty URL wins over a file; the play methods store only one of them.
            if (TextUtils.isEmpty(mUrl)) {
                play(mFile);
            } else {
                play(mUrl);
            }
        }
    }
}
