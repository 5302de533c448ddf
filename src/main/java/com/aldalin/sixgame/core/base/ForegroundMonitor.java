/*
 * Tracks whether the app is in the foreground and which activity is current. It does this by
 * acting as the activity lifecycle callback, and it forwards every callback to an optional second
 * set of callbacks. Resume and stop events recompute the foreground state from the running process
 * list. A change fires the listener, which gets the foreground time in milliseconds when the app
 * goes to background. One instance exists per process through getInstance. When
 * AppContext.isMainProcess() is false, pause and resume send a broadcast limited to the app's
 * package; the main-process instance registers for that action and schedules delayed idle checks
 * on start and stop.
 */
package com.aldalin.sixgame.core.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.log.Logger;
import app.task.AsyncTaskManager;
import app.context.AppContext;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * a proxy of Application.ActivityLifecycleCallbacks. if we need app foreground state or current activity.
 * then use this class
 */
public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ForegroundMonitor instance;

    /**
     * Holds the application context, so the process-wide singleton does not keep an activity
     * alive.
     */
    private Context context;
    /**
     * True when AppContext.isMainProcess() reports the main process. It decides whether this
     * instance listens for the lifecycle broadcast and schedules idle checks, or sends that
     * broadcast instead.
     */
    private final boolean otherProcessMode;
    private final String packageName;
    private ForegroundListener foregroundListener;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Last computed state. It changes only inside updateForegroundState, and it is what lets a
     * resume skip the process scan.
     */
    boolean foreground = false;
    /**
     * Weak references let a finished activity be collected. The resumed reference is cleared on
     * stop, the current one on pause.
     */
    private WeakReference<Activity> resumedActivityRef;
    private WeakReference<Activity> currentActivityRef;
    /**
     * Value of SystemClock.elapsedRealtime() when the foreground stretch began. A value of 0 means
     * no stretch is open.
     */
    long foregroundStartTime = 0;
    /**
     * Time from closed stretches added by addForegroundTime. It is added to the next background
     * report and then reset to 0.
     */
    long accumulatedForegroundMillis = 0;

    /**
     * A single task object, so cancelScheduled removes the same instance that scheduleDelayed
     * posted.
     */
    private AsyncTaskManager.ScheduledRunnable idleCheckTask = new IdleCheckTask(this);

    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    private BroadcastReceiver processReceiver = new ProcessStateReceiver(this);

    /**
     * Reached only through getInstance. The receivers registered here stay registered for the life
     * of the process.
     */
    private ForegroundMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = this.context.getPackageName();
        otherProcessMode = AppContext.isMainProcess();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        this.context.registerReceiver(screenReceiver, intentFilter);

        // Only the main process registers for the broadcast that instances in other processes send
        // from pause and resume.
        if (otherProcessMode) {
            IntentFilter processIntentFilter = new IntentFilter();
            processIntentFilter.addAction("ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED");
            this.context.registerReceiver(processReceiver, processIntentFilter);
        }
    }

    /**
     * Static entry with package visibility, so other classes in this package can run the private
     * recompute.
     */
    static void refreshForegroundState(ForegroundMonitor monitor, boolean resumed) {
        monitor.updateForegroundState(resumed);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAFSTracker", "actPaused " + activity.getClass().getSimpleName());
        }
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivityPaused(activity);
        }
        // Clears only when the paused activity is the current one, so a late pause of an older
        // activity keeps a newer one.
        if (activity == getCurrentActivity()) {
            currentActivityRef = null;
        }

        if (!otherProcessMode) {
            Intent intent = new Intent("ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED");
            // Limits delivery to receivers in the app's own package.
            intent.setPackage(packageName);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A resume means an activity is showing, so a check posted by an earlier start or stop is
        // dropped.
        cancelIdleCheck();

        // Cheap when switching activities: if already in the foreground, the process scan is
        // skipped.
        updateForegroundState(true);
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAFSTracker", "actResumed " + activity.getClass().getSimpleName());
        }

        resumedActivityRef = new WeakReference<>(activity);
        currentActivityRef = resumedActivityRef;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivityResumed(activity);
        }

        if (!otherProcessMode) {
            Intent intent = new Intent("ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED");
            intent.setPackage(packageName);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        cancelIdleCheck();

        // Stop always recomputes, because leaving the foreground shows up here and not on pause.
        updateForegroundState(false);
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAFSTracker", "actStopped " + activity.getClass().getSimpleName());
        }
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivityStopped(activity);
        }

        // Compares against the referent, and clears only when the stopped activity is the last one
        // resumed.
        if (activity == (resumedActivityRef == null ? null : resumedActivityRef.get())) {
            resumedActivityRef = null;
        }

        // Posted after the cancel above, so the 1500 ms delay counts from the latest start or
        // stop.
        postIdleCheck();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        cancelIdleCheck();

        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAFSTracker", "actCreated " + activity.getClass().getSimpleName());
        }

        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
        }
    }

    /**
     * Both this and postIdleCheck do nothing outside the main process.
     */
    final void cancelIdleCheck() {
        if (otherProcessMode) {
            AsyncTaskManager.cancelScheduled(idleCheckTask);
        }
    }

    final void postIdleCheck() {
        if (otherProcessMode) {
            AsyncTaskManager.scheduleDelayed(idleCheckTask, 1500L);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        cancelIdleCheck();
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAFSTracker", "actStarted " + activity.getClass().getSimpleName());
        }
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivityStarted(activity);
        }

        postIdleCheck();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAFSTracker", "actDestroyed " + activity.getClass().getSimpleName());
        }
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("MyAFSTracker", "actSaveInstanceState " + activity.getClass().getSimpleName());
        }
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onActivitySaveInstanceState(activity, outState);
        }
    }

    /**
     * Only the first caller's context is used; later arguments are ignored once the instance
     * exists.
     */
    public static ForegroundMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (ForegroundMonitor.class) {
                if (instance == null) {
                    instance = new ForegroundMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Null before any resume, after the current activity pauses, or once it has been collected.
     */
    public Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    /**
     * One listener; each call replaces the last one. Returns this so calls can be chained.
     */
    public ForegroundMonitor setForegroundListener(ForegroundListener listener) {
        foregroundListener = listener;
        return this;
    }

    public ForegroundMonitor setLifecycleCallbacks(Application.ActivityLifecycleCallbacks lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
        return this;
    }

    /**
     * Uses the passed values, not the fields. For example, start 10,000 and now 14,500 adds 4,500
     * ms. A start of 0 adds nothing. The start time field is then cleared, so the stretch is not
     * counted again when the app goes to background before the next unlock.
     */
    final void addForegroundTime(boolean foreground, long foregroundStartTime) {
        if (foreground && foregroundStartTime > 0) {
            accumulatedForegroundMillis += (SystemClock.elapsedRealtime() - foregroundStartTime);
            this.foregroundStartTime = 0;
        }
    }

    /**
     * A resume while already in the foreground returns early; every other call scans the processes
     * that ActivityManager reports.
     */
    private void updateForegroundState(boolean resumed) {
        if (foreground && resumed) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null. foregroundNow then stays false, so a foreground state turns to
        // background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        boolean foregroundNow = false;
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcesses) {
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // A foreground process counts when it is named exactly com.aldalin.sixgame or
                    // when its name ends in :playstation, :webview or :webgame. Any other
                    // foreground process, or one with an empty name, is skipped by the continue.
                    if (!"com.aldalin.sixgame".equals(appProcessInfo.processName)) {

                        String processName = appProcessInfo.processName;
                        if (TextUtils.isEmpty(processName) || !processName.endsWith(":playstation")) {
                            if (TextUtils.isEmpty(processName) || !processName.endsWith(":webview")) {
                                if (TextUtils.isEmpty(processName) || !processName.endsWith(":webgame")) {
                                    continue;
                                }
                            }
                        }

                    }
                    foregroundNow = true;
                    break;
                }
            }
        }
        // The listener fires only on a change, so repeated stops while already in the background
        // report nothing.
        if (foreground != foregroundNow) {
            foreground = foregroundNow;
            if (foreground) {
                foregroundStartTime = SystemClock.elapsedRealtime();
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("MyAFSTracker", "in foreground. FStartTime=" + foregroundStartTime);
                }
                if (foregroundListener != null) {
                    // Entering the foreground always reports a duration of 0.
                    foregroundListener.onForegroundChanged(true, 0);
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug("MyAFSTracker", "isForeground=true");
                    }
                }
            } else {
                long foregroundDurationInMills = 0;
                // A start time of 0 means no foreground stretch is open (never entered here, or
                // ended by screen off), so only the accumulated part is reported.
                if (foregroundStartTime > 0) {
                    foregroundDurationInMills = SystemClock.elapsedRealtime() - foregroundStartTime;
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug("MyAFSTracker", "in background. foregroundDurationInMills=" + foregroundDurationInMills);
                    }
                } else {
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug("MyAFSTracker", "in background. not compute foreground duraion, startTime <= 0");
                    }
                }

                // Example: start 10,000 and now 14,500 give 4,500. With 3,000 accumulated from
                // earlier stretches, the report is 7,500.
                long foregroundDurationInMillsNow = foregroundDurationInMills + accumulatedForegroundMillis;
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("MyAFSTracker", "plus part foregroundDurationInMills=" + foregroundDurationInMillsNow);
                }
                if (foregroundListener != null) {
                    foregroundListener.onForegroundChanged(false, foregroundDurationInMillsNow);
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug("MyAFSTracker", "isForeground=false");
                    }
                }
                // Reset after reporting, so the next background report counts only new time.
                accumulatedForegroundMillis = 0;
            }
        }
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground, long foregroundInMills);
    }

}
