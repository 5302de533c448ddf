/*
 * Application-wide activity callbacks that time how long each activity stays resumed and report it
 * as a PAGE_DURATION statistic. They also keep ToastManager and the event bus in step with
 * activity state. onActivityResumed stores the resume time and registers the activity's hash code
 * with ToastManager. onActivityPaused unregisters it, computes the stay, reports it and removes
 * the entry, while onActivityDestroyed cancels any toast still showing. Resume and pause each post
 * a MyActivityLifeCycleEvent, with byte codes 3 and 4 respectively.
 */
package com.aldalin.sixgame.core.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.kwai.chat.components.statistics.Statistics;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.common2.ToastManager;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;

import java.util.HashMap;

public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by the Activity object itself, an entry lives from a resume until the next pause, so
     * the map holds an activity only while it is resumed.
     */
    private HashMap<Activity, Long> mActiveActivityMap = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The activity's hashCode serves as its key in ToastManager. Here it cancels any toast
        // shown for it.
        ToastManager.getInstance().cancelIfShowing(activity.hashCode());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ToastManager.getInstance().unregisterId(activity.hashCode());

        Statistics.onPause(activity);

        // A pause with no stored resume time reports nothing but still unregisters the toast id
        // and posts the event.
        if (mActiveActivityMap.containsKey(activity)) {
            long entryTime = mActiveActivityMap.get(activity);
            // For example, resumed at 1000 ms and paused at 4500 ms gives a length of 3500.
            long length = System.currentTimeMillis() - entryTime;

            // The simple class name is the fallback page name; a non-empty page id from a
            // BaseActivity or BaseFragmentActivity replaces it, and their page extra replaces the
            // empty default.
            String page = activity.getClass().getSimpleName();
            String extra = "";
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                String pageId = baseActivity.getPageId();
                if (!TextUtils.isEmpty(pageId)) {
                    page = pageId;
                }

                extra = baseActivity.getPageExtra();
            } else if (activity instanceof BaseFragmentActivity) {
                BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
                String pageId = baseFragmentActivity.getPageId();
                if (!TextUtils.isEmpty(pageId)) {
                    page = pageId;
                }

                extra = baseFragmentActivity.getPageExtra();
            }

            // The foreground check at pause time is passed as isExit, which appears only in the
            // log line and not in the statistics event.
            reportUserTimeOnPage(page, extra, entryTime, length, SystemUtils.isAppForeground(activity.getPackageName(), activity));
            mActiveActivityMap.remove(activity);
        }
        EventBusHelper.post2(new MyActivityLifeCycleEvent((byte) 4, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Statistics.onResume(activity);

        // A second resume without a pause in between overwrites the earlier time.
        mActiveActivityMap.put(activity, System.currentTimeMillis());
        ToastManager.getInstance().registerId(activity.hashCode());
        EventBusHelper.post2(new MyActivityLifeCycleEvent((byte) 3, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    private void reportUserTimeOnPage(String pageId, String extra, long entryTime, long length, boolean isExit) {
        HashMap<String, String> event = new HashMap<>();
        event.put("page", pageId);
        event.put("time", String.valueOf(length));
        event.put("extra", extra);
        // The "time" string keeps the full long, while the event value is the length cast to int.
        Statistics.onEventValue("PAGE_DURATION", event, (int) (length));

        Logger
                .logWarn("reportUserTimeOnPage report," + "[pageId:" + pageId
                        + "]" + ",[entryTime:" + entryTime + "]" + ",[length:"
                        + length + "] " + "mIsExit:" + isExit);
    }
}
