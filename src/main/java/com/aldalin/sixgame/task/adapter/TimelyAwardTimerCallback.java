/*
 * Drives the countdown loop on the adapter's background thread. Each message 1 posts a refresh to
 * the main thread, cancels any other pending message 1, and schedules the next one a second later.
 */
package com.aldalin.sixgame.task.adapter;

import android.os.Message;

import app.context.AppContext;
import app.task.IdleHandlerThread;

class TimelyAwardTimerCallback implements IdleHandlerThread.MessageCallback {
    final TaskTimelyAwardAdapter adapter;

    TimelyAwardTimerCallback(TaskTimelyAwardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            AppContext.getHandler().post(new TimelyAwardRefreshRunnable(this));

            adapter.countdownTimer.cancelMessages(1);
            Message newMessage = Message.obtain();
            newMessage.what = 1;
            adapter.countdownTimer.postDelayed(newMessage, 1000);
        }
    }
}
