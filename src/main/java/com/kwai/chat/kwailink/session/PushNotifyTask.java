/*
 * Timed task holding a dispatcher and a push payload string; executing it hands the payload to
 * notifyPushNotifier.
 */
package com.kwai.chat.kwailink.session;

import app.task.TimedTask;

class PushNotifyTask extends TimedTask {

    final PacketDispatcher dispatcher;
    final String payload;

    PushNotifyTask(PacketDispatcher dispatcher, String payload) {
        this.dispatcher = dispatcher;
        this.payload = payload;
    }

    @Override
    public void execute() {
        this.dispatcher.notifyPushNotifier(this.payload);
    }
}
