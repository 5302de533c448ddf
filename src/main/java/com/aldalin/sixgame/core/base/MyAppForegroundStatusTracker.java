/*
 * Decides whether the app is in the foreground and reports each switch, with the time spent in the
 * foreground, to one listener. Activity lifecycle callbacks drive the checks: resume can only
 * detect entering the foreground, stop checks for either change, and start, stop and broadcasts
 * from other processes restart a delayed check that runs only in the main process. Screen
 * broadcasts split the foreground time into segments, so time with the screen off or locked is
 * left out of the total. Lifecycle events are also forwarded to an optional second set of
 * callbacks.
 */
package com.aldalin.sixgame.core.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.log.Logger;
import com.aldalin.sixgame.core.application.AppProcessType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Single instance per process. Its state is shared by the lifecycle callbacks, both receivers and
 * the delayed task, and is only guarded by the lock during creation.
 */
public class MyAppForegroundStatusTracker implements android.app.Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyAFSTracker";

    /**
     * Sent by non-main processes and received only by the main process. The send is limited to
     * this package.
     */
    private static final String ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED = "ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED";

    /**
     * Delay in milliseconds. Each lifecycle event cancels and restarts the task, so the check runs
     * only after 1.5 s with no further event.
     */
    private static final int CHECK_FOREGROUND_DELAY = 1500;

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile MyAppForegroundStatusTracker sInstance;

    private Context mContext;
    private ActivityManager mActivityManager;

    private boolean mForeground = false;
    /**
     * elapsedRealtime at which the open foreground segment began, or 0 when no segment is open.
     */
    private long mForegroundStartTime = 0;
    /**
     * Sum of the segments closed by screen off since the app last entered the foreground. It is
     * cleared after each background report.
     */
    private long mPartForegroundDurationInMills = 0;
    private final String mPackageName;
    private final boolean mIsMainProcess;

    /**
     * Weak references let a tracked activity still be collected. This one is cleared on pause; the
     * next is cleared on stop.
     */
    private WeakReference<Activity> mCurrentForegroundActivityUntilPause;
    private WeakReference<Activity> mCurrentForegroundActivityUntilStop;

    private MyAppForegroundChangeListener mListener;
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    private AsyncTaskManager.ScheduledRunnable mPendingCheckForegroundTask = new AsyncTaskManager.ScheduledRunnable() {
        @Override
        public void doWork() {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "PendingCheckFTask");
            }
            // Passes false, so this check can report both entering and leaving the foreground.
            checkForeground(false);
        }
    };

    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug(TAG, "screen_on");
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                computePartForegroundDurationWhenScreenOff(mForeground, mForegroundStartTime);
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug(TAG, "screen_off partDuration=" + mPartForegroundDurationInMills);
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                if (mForeground) {
                    // Opens a new segment on unlock. Example: foreground at t=1000, screen off at
                    // 5000 gives part 4000 and start 0, unlock at 9000 sets start 9000, and
                    // background at 10000 reports 1000+4000=5000.
                    mForegroundStartTime = SystemClock.elapsedRealtime();
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug(TAG, "user_present FstartTime=" + mForegroundStartTime);
                    }
                } else {
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug(TAG, "user_present in background");
                    }
                }
            }
        }
    };

    private BroadcastReceiver mCoreProcessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED.equals(intent.getAction())) {
                // Cancelling first means a burst of broadcasts restarts the 1.5 s delay each time
                // instead of queuing several checks.
                removeSchedulePendingCheckForegroundTask();
                schedulePendingCheckForegroundTask();
            }
        }
    };

    public static MyAppForegroundStatusTracker getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MyAppForegroundStatusTracker.class) {
                if (sInstance == null) {
                    sInstance = new MyAppForegroundStatusTracker(context);
                }
            }
        }
        return sInstance;
    }

    private MyAppForegroundStatusTracker(Context context) {
        // Keeps the application context, so the long-lived instance does not hold the caller's
        // activity.
        mContext = context.getApplicationContext();
        mPackageName = mContext.getPackageName();
        mIsMainProcess = AppContext.isMainProcess();

        registerScreenReceiver();
        registerCoreProcessReceiver();
    }

    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, intentFilter);
    }

    private void registerCoreProcessReceiver() {
        // Only the main process listens, because only it schedules the delayed check.
        if (mIsMainProcess) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED);
            mContext.registerReceiver(mCoreProcessReceiver, intentFilter);
        }
    }

    private void checkForeground(boolean checkForegroundChangedOnly) {
        // With true, a state that is already foreground returns at once, so the caller can only
        // detect a switch into the foreground.
        if (mForeground && checkForegroundChangedOnly) {
            return;
        }

        boolean foreground = isAppForeground();

        // No change means no report, and the segment and part totals stay untouched.
        if (mForeground == foreground) {
            return;
        }

        // app前后台状态变更
        mForeground = foreground;
        if (mForeground) {
            //进入前台
            mForegroundStartTime = SystemClock.elapsedRealtime();
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "in foreground. FStartTime=" + mForegroundStartTime);
            }
            if (mListener != null) {
                // Entering the foreground always reports a duration of 0.
                mListener.onForegroundChanged(true, 0);
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug(TAG, "isForeground=" + mForeground);
                }
            }
        } else {
            // 进入后台
            long foregroundDurationInMills = 0;
            // A start time of 0 means no foreground segment is open (none recorded, or ended by
            // screen off). The segment is then taken as 0 and only the parts add up.
            if (mForegroundStartTime > 0) {
                // Length of the open segment, for example 10000-9000=1000 ms.
                foregroundDurationInMills = SystemClock.elapsedRealtime() - mForegroundStartTime;
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug(TAG, "in background. foregroundDurationInMills=" + foregroundDurationInMills);
                }
            } else {
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug(TAG, "in background. not compute foreground duraion, startTime <= 0");
                }
            }

            // 计算screen off, user_present 分段的时长
            long totalForegroundDurationInMills = foregroundDurationInMills + mPartForegroundDurationInMills;
            if (Logger.isTraceEnabled()) {
                Logger.logDebug(TAG, "plus part foregroundDurationInMills=" + totalForegroundDurationInMills);
            }

            if (mListener != null) {
                mListener.onForegroundChanged(false, totalForegroundDurationInMills);
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug(TAG, "isForeground=" + mForeground);
                }
            }
            // The start time is not cleared here. It is overwritten when the app next enters the
            // foreground.
            mPartForegroundDurationInMills = 0;
        }
    }

    /**
     * screen off 时，计算前台停留时长
     */
    private void computePartForegroundDurationWhenScreenOff(boolean isForeground, long foregroundStartTime) {
        // A second screen off without an unlock in between finds the start at 0 and adds nothing,
        // so no time is counted twice.
        if (isForeground && foregroundStartTime > 0) {
            // Adds the stretch from the start time up to screen off and clears the start time.
            // USER_PRESENT later sets a new start time, so time with the screen locked is left out.
            mPartForegroundDurationInMills = mPartForegroundDurationInMills + SystemClock.elapsedRealtime() - foregroundStartTime;
            mForegroundStartTime = 0;
        }
    }

    /**
     * The ActivityManager is looked up once and then cached.
     */
    private ActivityManager getActivityManager() {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }

    private ComponentName getForegroundActivityComponentName() {
        ActivityManager am = getActivityManager();
        // Asks for at most one task. The first entry is the top task, and null is returned when
        // the list is null or empty.
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        if (rti != null && rti.size() > 0) {
            return rti.get(0).topActivity;
        }
        return null;
    }

    public ComponentName getCurrentForegroundActivityComponentName() {
        return getForegroundActivityComponentName();
    }

    /**
     * Returns null if no activity was set, it was cleared on pause, or it was collected.
     */
    public Activity getCurrentForegroundActivityUntilPause() {
        return mCurrentForegroundActivityUntilPause != null ? mCurrentForegroundActivityUntilPause.get() : null;
    }

    public Activity getCurrentForegroundActivityUntilStop() {
        return mCurrentForegroundActivityUntilStop != null ? mCurrentForegroundActivityUntilStop.get() : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Cancels any pending check but does not reschedule one. A later start or stop does that.
        removeSchedulePendingCheckForegroundTask();
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "actCreated " + activity.getClass().getSimpleName());
        }

        if (mActivityLifecycleCallbacks != null) {
            mActivityLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        removeSchedulePendingCheckForegroundTask();
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "actStarted " + activity.getClass().getSimpleName());
        }
        if (mActivityLifecycleCallbacks != null) {
            mActivityLifecycleCallbacks.onActivityStarted(activity);
        }
        // Restarts the delayed check after the activity has started.
        schedulePendingCheckForegroundTask();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        removeSchedulePendingCheckForegroundTask();
        // Fast path: an immediate check that can only report entering the foreground.
        checkForeground(true);
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "actResumed " + activity.getClass().getSimpleName());
        }
        mCurrentForegroundActivityUntilStop = new WeakReference<>(activity);
        // Both fields share one WeakReference object. They differ only in when each is set to
        // null.
        mCurrentForegroundActivityUntilPause = mCurrentForegroundActivityUntilStop;

        if (mActivityLifecycleCallbacks != null) {
            mActivityLifecycleCallbacks.onActivityResumed(activity);
        }
        sendActivityLifecycleChangedBroadcastInNonCoreProcess();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "actPaused " + activity.getClass().getSimpleName());
        }

        if (mActivityLifecycleCallbacks != null) {
            mActivityLifecycleCallbacks.onActivityPaused(activity);
        }

        // Cleared only if the paused activity is still the tracked one, so a newer resumed
        // activity is not lost.
        if (activity == getCurrentForegroundActivityUntilPause()) {
            mCurrentForegroundActivityUntilPause = null;
        }
        sendActivityLifecycleChangedBroadcastInNonCoreProcess();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        removeSchedulePendingCheckForegroundTask();
        // Full check. It may report the switch to background, with the summed duration.
        checkForeground(false);
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "actStopped " + activity.getClass().getSimpleName());
        }
        if (mActivityLifecycleCallbacks != null) {
            mActivityLifecycleCallbacks.onActivityStopped(activity);
        }

        if (activity == getCurrentForegroundActivityUntilStop()) {
            mCurrentForegroundActivityUntilStop = null;
        }

        // Schedules one more check 1.5 s after this stop, unless another lifecycle event cancels
        // it first.
        schedulePendingCheckForegroundTask();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "actSaveInstanceState " + activity.getClass().getSimpleName());
        }
        if (mActivityLifecycleCallbacks != null) {
            mActivityLifecycleCallbacks.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug(TAG, "actDestroyed " + activity.getClass().getSimpleName());
        }
        if (mActivityLifecycleCallbacks != null) {
            mActivityLifecycleCallbacks.onActivityDestroyed(activity);
        }
    }

    private void sendActivityLifecycleChangedBroadcastInNonCoreProcess() {
        // Activities in other processes are invisible to the main process's callbacks, so those
        // processes notify it by broadcast.
        if (!mIsMainProcess) {
            Intent intent = new Intent(ACTION_OTHER_PROCESS_ACTIVITY_LIFECYCLE_CHANGED);
            intent.setPackage(mPackageName);
            mContext.sendBroadcast(intent);
        }
    }

    private void schedulePendingCheckForegroundTask() {
        // Does nothing outside the main process, so delayed checks run only there.
        if (mIsMainProcess) {
            AsyncTaskManager.scheduleDelayed(mPendingCheckForegroundTask, CHECK_FOREGROUND_DELAY);
        }
    }

    private void removeSchedulePendingCheckForegroundTask() {
        if (mIsMainProcess) {
            AsyncTaskManager.cancelScheduled(mPendingCheckForegroundTask);
        }
    }

    private boolean isAppForeground() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The process list is fetched from the system on every call. A null list counts as
        // background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // One matching process in the foreground is enough. Other processes of the app are
            // ignored.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (AppProcessType.isMainProcess(appProcess.processName)
                    || AppProcessType.isPlayStationProcess(appProcess.processName)
                    || AppProcessType.isWebViewProcess(appProcess.processName))) {
                return true;
            }
        }
        return false;
    }

    public MyAppForegroundStatusTracker registerForegroundChangeListener(MyAppForegroundChangeListener listener) {
        // Holds a single listener. Registering again replaces the previous one.
        mListener = listener;
        return this;
    }

    public MyAppForegroundStatusTracker registerActivityLifecycleCallbacks(
            Application.ActivityLifecycleCallbacks callbacks) {
        // Holds a single forwarding target. Each lifecycle callback above passes its event on to
        // it when it is set.
        mActivityLifecycleCallbacks = callbacks;
        return this;
    }

    public MyAppForegroundStatusTracker unregisterForegroundChangeListener() {
        mListener = null;
        return this;
    }

    public MyAppForegroundStatusTracker unregisterActivityLifecycleCallbacks() {
        mActivityLifecycleCallbacks = null;
        return this;
    }

    public interface MyAppForegroundChangeListener {
        // 启动时，foregroundDuration 为0
        void onForegroundChanged(boolean isForeground, long foregroundDurationInMills);
    }
}
