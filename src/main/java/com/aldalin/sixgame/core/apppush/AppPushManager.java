/*
 * Decides whether an in-app push toast may appear. Callers register activity names per push type,
 * and showToast shows the toast only when the current foreground activity's local class name is
 * registered for the data's type. Registrations accumulate in a SparseArray of sets keyed by type
 * and are not removed here. The single instance is created on first use by the holder class.
 */
package com.aldalin.sixgame.core.apppush;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;

import app.context.AppContext;
import app.log.Logger;
import com.aldalin.sixgame.core.base.MyAppForegroundStatusTracker;

import java.util.HashSet;
import java.util.List;

/**
 *  支持给每种类型的App内push指定显示的页面list。
 */
public class AppPushManager {
    private static final String TAG = "AppPushMgr";

    /**
     * Keyed by push type; each set holds activity names, so registering the same name twice keeps
     * one entry.
     */
    private SparseArray<HashSet<String>> appPushMap = new SparseArray<HashSet<String>>();

    /**
     * Loaded on the first getInstance call, which creates the instance lazily without explicit
     * locking.
     */
    private static class Host {
        private static AppPushManager instance = new AppPushManager();
    }

    private AppPushManager() {

    }

    public static AppPushManager getInstance() {
        return Host.instance;
    }

    /**
     * 注册Activity
     *
     * @param types 支持同时传若干个type
     */
    public void register(String act, int... types) {
        // With no types given, nothing is registered.
        for (int type : types) {
            HashSet<String> names = appPushMap.get(type);
            if (names == null) {
                names = new HashSet<String>();
                names.add(act);
                appPushMap.put(type, names);
            } else {
                appPushMap.get(type).add(act);
            }
        }
    }

    /**
     * 注册一组Activity
     *
     * @param types 支持同时传若干个type
     */
    public void register(List<String> acts, int... types) {
        for (int type : types) {
            HashSet<String> names = appPushMap.get(type);
            if (names == null) {
                names = new HashSet<String>();
                appPushMap.put(type, names);
            }
            names.addAll(acts);
        }
    }

    public boolean showToast(AppPushToastData data) {
        if (data == null) {
            return false;
        }

        HashSet<String> names = appPushMap.get(data.type);
        // A type with no registered pages never shows a toast.
        if (names == null || names.size() == 0) {
            return false;
        }

        Application application = AppContext.getApplication();
        Activity currentActivity = MyAppForegroundStatusTracker.getInstance(application)
                .getCurrentForegroundActivityUntilPause();
        if (currentActivity == null) {
            Logger.logError(TAG, "currentActivity=null");
            return false;
        }

        // Registered names must use this package-relative form for the contains check to match.
        String currentActName = currentActivity.getLocalClassName();

        if (names.contains(currentActName)) {
            AppPushToastManager.getInstance().show(data);
            return true;
        } else {
            return false;
        }
    }
}
