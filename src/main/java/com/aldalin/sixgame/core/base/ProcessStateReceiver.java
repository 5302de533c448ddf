package com.aldalin.sixgame.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Activity changes in the other processes reach the main process only through this broadcast;
 * each one restarts the delayed foreground check, so a burst gives one check.
 */
class ProcessStateReceiver extends BroadcastReceiver {
    private final ForegroundMonitor monitor;

    ProcessStateReceiver(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED".equals(intent.getAction())) {
            monitor.cancelIdleCheck();
            monitor.postIdleCheck();
        }
    }
}
