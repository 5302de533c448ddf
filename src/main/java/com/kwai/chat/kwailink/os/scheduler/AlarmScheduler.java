/*
 * Schedules one-shot wake-up alarms for AlarmTask objects. schedule builds a broadcast with the
 * task's action aimed at AlarmReceiver, arms it at elapsed realtime plus the task's timeout, and
 * records the task under its action for getTask. cancel disarms the alarm and drops the entry;
 * removeTask drops the entry only.
 */
package com.kwai.chat.kwailink.os.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.receiver.AlarmReceiver;

import java.util.HashMap;

public class AlarmScheduler {
	/**
	 * Keyed by action, so a second task with the same action replaces the first entry. Guarded by
	 * the class lock.
	 */
	private static HashMap<String, AlarmTask> tasks = new HashMap<String, AlarmTask>();

	/**
	 * On API 23 and up the exact alarm also fires while the device is idle. If the exact call
	 * throws, an inexact set is tried, and any failure is only logged.
	 */
	private static void setAlarm(AlarmManager alarmManager, long triggerAtTime, PendingIntent operation) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, operation);
			} else {
				alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, operation);
			}
		} catch (Throwable e) {
			DebugLogger.warn("AlarmClockService", "setAlarm exception " + e.getMessage());
			try {
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, operation);
			} catch (Throwable inner) {
				DebugLogger.warn("AlarmClockService", "try set exception " + inner.getMessage());
			}
		}
	}

	public static void removeTask(AlarmTask task) {
		synchronized (AlarmScheduler.class) {
			task.setPendingIntent(null);
			tasks.remove(task.getAction());
		}
	}


	public static boolean schedule(AlarmTask alarmTask) {
		boolean success = false;
		try {
			AlarmManager alarmManager =
					(AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(alarmTask.getAction());
			// 显式指定组件, 确保广播能送达AlarmReceiver
			intent.setClassName(AppContextHolder.getContext().getPackageName(), AlarmReceiver.class.getName());
			intent.setPackage(AppContextHolder.getContext().getPackageName());

			// Request code 0 with the same action and component gives a matching PendingIntent,
			// which FLAG_UPDATE_CURRENT reuses. AlarmManager then replaces the earlier alarm for
			// that action instead of adding another.
			PendingIntent operation =
					PendingIntent.getBroadcast(AppContextHolder.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmTask.setPendingIntent(operation);
			// Example: a 30000 ms timeout at elapsed realtime 1000000 triggers at 1030000.
			setAlarm(alarmManager, SystemClock.elapsedRealtime() + alarmTask.getTimeoutMillis(), operation);
			synchronized (AlarmScheduler.class) {
				tasks.put(alarmTask.getAction(), alarmTask);
			}
			success = true;
		} catch (Exception e) {
			success = false;
			DebugLogger.warn("AlarmClockService", "set exception " + e.getMessage());
		}
		return success;
	}

	public static void cancel(AlarmTask task) {
		try {
			AlarmManager alarmManager =
					(AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
			// Only a task that still holds its PendingIntent has an alarm to cancel; exceptions
			// are swallowed.
			if (task.getPendingIntent() != null) {
				alarmManager.cancel(task.getPendingIntent());
				task.setPendingIntent(null);
			}
			synchronized (AlarmScheduler.class) {
				tasks.remove(task.getAction());
			}
		} catch (Throwable e) {

		}
	}

	public static AlarmTask getTask(String intent) {
		synchronized (AlarmScheduler.class) {
			return tasks.get(intent);
		}
	}

}
