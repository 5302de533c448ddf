/*
 * Completion callback for the player in MediaPlayerImpl. It clears the owner's prepared flag, so
 * the next play() call tries prepare() again, and it logs whether it ran off the main thread.
 */
package com.aldalin.sixgame.common.media;

import android.media.MediaPlayer;
import android.os.Looper;

import app.log.Logger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerImpl owner;

    CompletionListener(MediaPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.owner.prepared = false;
        Logger.logDebug("MyMediaPlayerImpl", (new StringBuilder("onCompletion:")).append(Looper.myLooper() != Looper.getMainLooper()).toString());
    }
}
