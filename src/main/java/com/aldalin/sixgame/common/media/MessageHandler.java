/*
 * Runs on the MediaPlayerImpl handler thread and turns each message code into a call on its owner;
 * codes that are not listed are ignored.
 */
package com.aldalin.sixgame.common.media;

import android.os.Message;

import app.log.Logger;
import app.task.IdleHandlerThread;

class MessageHandler implements IdleHandlerThread.MessageCallback {
    final MediaPlayerImpl owner;

    MessageHandler(MediaPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 16:
                // arg1 of 1 means looping and arg2 is the volume in percent; load sends 0 and 100.
                this.owner.playSource(message.obj, message.arg1 == 1, message.arg2);
                break;
            case 17:
                // Pending progress ticks are cancelled first, and stop is called only while the
                // player is playing.
                this.owner.handler.cancelMessages(20);

                try {
                    if (this.owner.player != null && this.owner.player.isPlaying()) {
                        this.owner.player.stop();
                    }
                } catch (Throwable e) {
                    Logger.logError((new StringBuilder("MyMediaPlayerImpl")).append(e.getMessage()).toString());
                }
                break;
            case 18:
                this.owner.release();
                break;
            case 19:
                this.owner.checkRelease();
                break;
            case 20:
                // Each tick reschedules itself only while playing, so ticks end when playback
                // stops or the player is freed.
                this.owner.handler.cancelMessages(20);
                if (this.owner.player != null && this.owner.player.isPlaying()) {
                    this.owner.scheduleProgressCheck();
                }
                break;
            case 21:
                this.owner.play();
        }

    }
}
