/*
 * Prepared callback for the player in MediaPlayerImpl. It sets the owner's prepared flag, logs
 * whether it ran off the main thread, and applies any pending seek.
 */
package com.aldalin.sixgame.common.media;

import android.media.MediaPlayer;
import android.os.Looper;

import app.log.Logger;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerImpl owner;

    PreparedListener(MediaPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.owner.prepared = true;
        Logger.logDebug("MyMediaPlayerImpl", (new StringBuilder("onPrepared:")).append(Looper.myLooper() != Looper.getMainLooper()).toString());
        // A positive seekPosition is used once and reset to 0, so a later prepare does not seek to
        // it again.
        if (this.owner.seekPosition > 0) {
            this.owner.player.seekTo(this.owner.seekPosition);
            this.owner.seekPosition = 0;
        }
    }
}
