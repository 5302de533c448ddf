/*
 * Buffering callback for the player in MediaPlayerImpl. It ignores its owner and the percentage
 * and only logs whether it ran on a thread other than the main looper's.
 */
package com.aldalin.sixgame.common.media;

import android.media.MediaPlayer;
import android.os.Looper;

import app.log.Logger;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final MediaPlayerImpl owner;

    BufferingListener(MediaPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        Logger.logDebug("MyMediaPlayerImpl", (new StringBuilder("onBufferingUpdate:")).append(Looper.myLooper() != Looper.getMainLooper()).toString());
    }
}
