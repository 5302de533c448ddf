/*
 * Drives keep-alive pings for registered sessions from one of two timers: a system alarm task
 * scheduled through AlarmScheduler or, when that scheduling fails, a ClockService timer. Both
 * timers call onAlarm, which throttles ticks so sessions are pinged at most once per heartbeat
 * interval and then calls onKeepAliveAlarm on each registered session. start cancels the system
 * alarm before rescheduling, and stop cancels both timers. The session list is shared state
 * guarded by its own monitor.
 */
package com.kwai.chat.kwailink.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.kwai.chat.kwailink.config.AlarmConfig;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.os.scheduler.AlarmScheduler;
import com.kwai.chat.kwailink.os.scheduler.AlarmTask;
import com.kwai.chat.kwailink.os.scheduler.ClockService;
import com.kwai.chat.kwailink.os.scheduler.TaskListener;
import com.kwai.chat.kwailink.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责控制所有的心跳
 */
public class HeartbeatAlarm {

    public static interface HeartbeatSession {

    }

    private static final AlarmTask heartbeatAlarm = new AlarmTask(
            "com.kwai.chat.kwailink.heartbeat",
            AlarmConfig.getHeartbeatInterval(),
            new SystemAlarmCallback());

    private static final TaskListener alarmCallback = new ForegroundAlarmCallback();

    /**
     * Each entry must be a SessionManager, since pingSessions casts every element to it.
     */
    private static final List<HeartbeatSession> sessions = new ArrayList<>();

    private static volatile ClockService simpleClock = null;
    /**
     * Set at class load, so the first ping comes only after a full interval has passed.
     */
    private static volatile long lastAlarmTime = SystemClock.elapsedRealtime();
    private static volatile long alarmIntervalMillis = AlarmConfig.getHeartbeatInterval();

    static void onAlarm(String caller) {
        notifyAlarmTime(caller);
    }

    private static void notifyAlarmTime(String caller) {
        DebugLogger.verbose("KLAlarm", "notifyAlarmTime " + caller);

        synchronized (HeartbeatAlarm.class) {
            // Example: with a 60000 ms interval and the last ping at 100000 ms, a tick at 150000
            // ms returns early while one at 160001 ms pings.
            if ((SystemClock.elapsedRealtime() - lastAlarmTime) <= alarmIntervalMillis) {
                return;
            }
        }
        DebugLogger.verbose("KLAlarm", "alarm heart beat");
        lastAlarmTime = SystemClock.elapsedRealtime();
        pingSessions();
    }

    private static void pingSessions() {
        Object[] items;

        synchronized (sessions) {
            // Copying under the lock lets the pings run without holding it, so a session can
            // register while pinging is under way.
            items = sessions.toArray();
        }

        for (Object obj : items) {
            SessionManager sm = (SessionManager) obj;
            sm.onKeepAliveAlarm();
        }
    }

    private static void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.cancel removes only alarms whose intent matches this one in action,
        // component and package, per Intent.filterEquals.
        Intent intent = new Intent(heartbeatAlarm.getAction());
        intent.setClassName(AppContextHolder.getContext().getPackageName(), "com.kwai.chat.kwailink.receiver.AlarmReceiver");
        intent.setPackage(AppContextHolder.getContext().getPackageName());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        heartbeatAlarm.cancel();
    }

    public static void start() {
        DebugLogger.verbose("KLAlarm", "start");
        // Clearing any existing system alarm first means each call to start begins with no pending
        // one.
        cancelAlarm();

        if (!AlarmScheduler.schedule(heartbeatAlarm)) {
            DebugLogger.warn("KLAlarm", "AlarmClockService.set fail, use SimpleClock.set");
            // fall back to the simple clock to keep sessions alive
            if (simpleClock != null) {
                ClockService.cancel(simpleClock);
            }
            // Both timings are 30 s. Ticks still pass the throttle in notifyAlarmTime, so a longer
            // heartbeat interval still limits pings to once per interval.
            simpleClock = ClockService.schedule(30 * 1000L, 30 * 1000L, alarmCallback);
        } else {
            // With the system alarm in place, the fallback clock is dropped so only one timer
            // drives the heartbeat.
            if (simpleClock != null) {
                ClockService.cancel(simpleClock);
                simpleClock = null;
            }
        }
    }

    public static void addSession(HeartbeatSession session) {
        synchronized (sessions) {
            sessions.add(session);
        }
    }

    public static void stop() {
        DebugLogger.verbose("KLAlarm", "stop");
        cancelAlarm();
        if (simpleClock != null) {
            ClockService.cancel(simpleClock);
            simpleClock = null;
        }
    }
}
