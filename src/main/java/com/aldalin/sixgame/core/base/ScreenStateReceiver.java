package com.aldalin.sixgame.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Screen off adds the foreground stretch so far to the monitor's total; unlocking while in the
 * foreground starts a new stretch, so time with the screen locked is left out.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    private final ForegroundMonitor monitor;

    ScreenStateReceiver(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            monitor.addForegroundTime(monitor.foreground, monitor.foregroundStartTime);
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            if (monitor.foreground) {
                monitor.foregroundStartTime = SystemClock.elapsedRealtime();
            }
        }
    }
}
