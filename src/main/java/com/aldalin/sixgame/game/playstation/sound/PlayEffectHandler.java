/*
 * A MessageWorker named by the caller whose message callback ignores every message; work reaches
 * its thread through posted tasks.
 */
package com.aldalin.sixgame.game.playstation.sound;

import android.os.Message;

import app.task.MessageWorker;

class PlayEffectHandler extends MessageWorker {

    @Override
    protected void onMessage(Message message) {

    }

    PlayEffectHandler(SoundEffectPlayer player, String name) {
        super(name, 0, false);
    }
}
