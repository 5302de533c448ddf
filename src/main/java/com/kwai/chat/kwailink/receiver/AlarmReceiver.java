package com.kwai.chat.kwailink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kwai.chat.kwailink.os.scheduler.AlarmScheduler;
import com.kwai.chat.kwailink.os.scheduler.AlarmTask;

/**
 * Receives the link's AlarmManager alarms (e.g. com.kwai.chat.kwailink.heartbeat), runs the task
 * scheduled under that action and schedules it again when its listener asks to repeat.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        AlarmTask task = AlarmScheduler.getTask(intent.getAction());
        if (task == null) {
            return;
        }
        AlarmScheduler.removeTask(task);
        if (task.getListener() != null && task.getListener().shouldRepeat(task)) {
            AlarmScheduler.schedule(task);
        }
    }
}
