/*
 * Info callback for the player in MediaPlayerImpl that only logs whether it ran off the main
 * thread.
 */
package com.aldalin.sixgame.common.media;

import android.media.MediaPlayer;
import android.os.Looper;

import app.log.Logger;

class InfoListener implements MediaPlayer.OnInfoListener {
    final MediaPlayerImpl owner;

    InfoListener(MediaPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        Logger.logDebug("MyMediaPlayerImpl", (new StringBuilder("onInfo:")).append(Looper.myLooper() != Looper.getMainLooper()).toString());
        // Returning false reports the info event as not handled.
        return false;
    }
}
