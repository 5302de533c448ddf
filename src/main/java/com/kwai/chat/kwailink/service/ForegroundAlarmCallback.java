/*
 * Task listener for the in-process fallback clock: each tick asks HeartbeatAlarm for a heartbeat
 * tagged FOREGROUND and always repeats.
 */
package com.kwai.chat.kwailink.service;

import com.kwai.chat.kwailink.os.scheduler.BaseTask;
import com.kwai.chat.kwailink.os.scheduler.TaskListener;

final class ForegroundAlarmCallback implements TaskListener {

    @Override
    public boolean shouldRepeat(BaseTask baseTask) {
        HeartbeatAlarm.onAlarm("FOREGROUND");
        return true;
    }
}
