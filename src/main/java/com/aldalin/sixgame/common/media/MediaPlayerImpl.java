/*
 * Plays one sound at a time on a background IdleHandlerThread. load only posts a message;
 * MessageHandler then calls playSource, play, checkRelease or release on that thread, so the
 * MediaPlayer is created, reset and freed there. The message codes are 16 load, 17 stop, 18
 * release, 19 release check, 20 progress tick and 21 resume. After playSource, a release check
 * repeats every 10 seconds while playing. Once playback has ended, the check frees the player and
 * nulls it, and the next load creates a new one. The listener classes update the shared prepared
 * flag and seekPosition.
 */
package com.aldalin.sixgame.common.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import app.context.AppContext;
import app.log.Logger;
import app.task.IdleHandlerThread;

public final class MediaPlayerImpl {
    /**
     * Written by PreparedListener and CompletionListener and read by play to decide whether
     * prepare is needed.
     */
    volatile boolean prepared = false;
    IdleHandlerThread handler;
    /**
     * A positive value is applied once by PreparedListener and then reset to 0; 0 means no seek.
     */
    int seekPosition = 0;
    MediaPlayer player;

    MediaPlayerImpl() {
        // Every message posted to this thread is passed to MessageHandler, which calls back into
        // this object.
        this.handler = new IdleHandlerThread("MyMediaPlayerThread", 5, new MessageHandler(this), 60000L);
    }

    /**
     * Shuts down the handler thread before resetting and freeing the player; any error is only
     * logged.
     */
    final void release() {
        try {
            this.handler.release();
            if (this.player != null) {
                this.player.reset();
                this.player.release();
            }
        } catch (Throwable e) {
            Logger.logError((new StringBuilder("MyMediaPlayerImpl")).append(e.getMessage()).toString());
        }

    }

    final void play() {
        try {
            // Drops a pending release check so the player is not freed just as it resumes.
            this.handler.cancelMessages(19);
            if (!this.prepared) {
                try {
                    this.player.prepare();
                } catch (IllegalStateException e) {
                    // A player whose playback completed cannot be prepared again but can be started.
                }
            }

            // When the player exists and is prepared, start runs only if it is not already
            // playing. Otherwise, for example after completion cleared prepared, start is called
            // directly.
            if (!(this.player == null ? true : !this.prepared)) {
                if (!this.player.isPlaying()) {
                    this.player.start();
                }
            } else {
                this.player.start();
            }
        } catch (Throwable e) {
            Logger.logError("MyMediaPlayerImpl", e.getMessage());
        }
    }

    /**
     * Replaces any pending tick with one due in 100 ms. MessageHandler calls this again while
     * playing, so ticks repeat until playback stops.
     */
    final void scheduleProgressCheck() {
        this.handler.cancelMessages(20);
        Message message = Message.obtain();
        message.what = 20;
        this.handler.postDelayed(message, 100L);
    }

    /**
     * A null or empty path is only logged. Otherwise arg1 0 turns looping off and arg2 100 sets
     * full volume, and prepared is cleared before the message is queued.
     */
    public void load(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.logError("MyMediaPlayerImpl", "path is Empty!");
        } else {
            Message message = this.handler.obtainMessage();
            if (message != null) {
                this.prepared = false;
                message.what = 16;
                message.obj = path;
                message.arg1 = 0;
                message.arg2 = (int)100.0F;
                this.handler.post(message);
            }
        }
    }

    final void playSource(Object source, boolean looping, int volume) {
        try {
            // Pending release checks and resumes are dropped so they cannot act on the player
            // being reloaded.
            this.handler.cancelMessages(19);
            this.handler.cancelMessages(21);
            if (this.player == null) {
                this.player = new MediaPlayer();
                // Volume is a percentage scaled to 0..1, so 100 gives 1.0 and 50 gives 0.5.
                // Reusing the player requires reset first so that a new data source can be set.
                this.player.setVolume((float)volume / 100.0F, (float)volume / 100.0F);
            } else {
                this.player.reset();
                this.player.setVolume((float)volume / 100.0F, (float)volume / 100.0F);
            }

            if (source instanceof String) {
                // For example, "assets/sfx/a.ogg" opens "sfx/a.ogg" from the app's assets. The
                // descriptor is closed once the player has taken the data source.
                if (((String)source).startsWith("assets/")) {
                    AssetFileDescriptor descriptor = AppContext.getContext().getResources().getAssets().openFd(((String)source).replace("assets/", ""));
                    try {
                        this.player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    } finally {
                        descriptor.close();
                    }
                } else {
                    // Any other string is given to the player as a path or URL.
                    this.player.setDataSource((String)source);
                }
            } else if (source instanceof Uri) {
                this.player.setDataSource(AppContext.getContext(), (Uri)source);
            }

            // Fresh listeners are attached on every load, each pointing back at this object.
            this.player.setOnCompletionListener(new CompletionListener(this));
            this.player.setOnPreparedListener(new PreparedListener(this));
            this.player.setOnInfoListener(new InfoListener(this));
            this.player.setOnBufferingUpdateListener(new BufferingListener(this));
            this.player.setLooping(looping);
            this.player.prepare();
            this.player.start();
            // A progress tick is started after 100 ms, and the first release check is set for 10
            // s.
            this.handler.cancelMessages(20);
            Message progressMessage = Message.obtain();
            progressMessage.what = 20;
            this.handler.postDelayed(progressMessage, 100L);
            this.handler.cancelMessages(19);
            Message releaseMessage = Message.obtain();
            releaseMessage.what = 19;
            this.handler.postDelayed(releaseMessage, 10000L);
        } catch (Throwable e) {
            Logger.logError("MyMediaPlayerImpl", e);
        }

    }

    /**
     * Reschedules itself every 10 s while playing and does nothing when there is no player. Once
     * playback has ended, it resets and frees the player, clears prepared and nulls the field, so
     * the next load builds a new player.
     */
    final void checkRelease() {
        try {
            if (this.player == null || this.player.isPlaying()) {
                if (this.player != null) {
                    this.handler.cancelMessages(19);
                    Message message = Message.obtain();
                    message.what = 19;
                    this.handler.postDelayed(message, 10000L);
                }
            } else {
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("MyMediaPlayerImpl", " handleCheckReleasePlayer ");
                }

                this.player.reset();
                this.player.release();
                this.prepared = false;
                this.player = null;
            }
        } catch (Throwable e) {
            Logger.logError((new StringBuilder("MyMediaPlayerImpl")).append(e.getMessage()).toString());
        }

    }
}
