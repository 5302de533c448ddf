/*
 * Relays Android activity lifecycle events to listeners keyed by position id, so each one can tell
 * when the app goes to the background and when it returns. The singleton registers itself once
 * with the Application in init, and each callback then loops over every listener. Each
 * LifeListener keeps a visibility map of the activities it has seen and decides background and
 * foreground from it. A listener whose tracked activity was destroyed while the app was in the
 * background gets onBackFromDesktop when the app returns, and then unregisters itself.
 */
package com.kwai.allin.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kwai.allin.ad.base.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LifeUtil implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "LifeUtil";
    /**
     * Keyed by position id. ConcurrentHashMap lets a listener unregister during a loop over the
     * keys without a ConcurrentModificationException. The loops check for null because an entry
     * can be removed between reading its key and calling get.
     */
    private ConcurrentHashMap<String, LifeListener> lifeMap;
    private static LifeUtil util = new LifeUtil();
    private Context mAppContext;
    private boolean isRegister;
    /**
     * Held weakly so that this singleton does not keep alive the first Activity passed to init.
     */
    private WeakReference<Activity> weakMainActivity;

    public LifeUtil() {
        lifeMap = new ConcurrentHashMap<>();
    }

    public static LifeUtil getInstance() {
        return util;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public Activity getMainActivity() {
        if (weakMainActivity != null && weakMainActivity.get() != null) {
            return weakMainActivity.get();
        }
        return null;
    }

    /**
     * The main activity is recorded before the isRegister check, so a later call can still fill it
     * in after registration. Registration happens once, and only when the application context is
     * an Application; otherwise isRegister stays false and a later call retries.
     */
    public void init(Context appContext) {
        if (appContext instanceof Activity && getMainActivity() == null) {
            weakMainActivity = new WeakReference<>((Activity) appContext);
        }
        if (isRegister) {
            return;
        }
        if (appContext != null) {
            if (mAppContext == null) {
                this.mAppContext = appContext.getApplicationContext();
            }
            if (this.mAppContext instanceof Application) {
                isRegister = true;
                ((Application) this.mAppContext).registerActivityLifecycleCallbacks(this);
            }
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (String ids : lifeMap.keySet()) {
            LifeListener listener = lifeMap.get(ids);
            if (listener != null) {
                listener.onActivityCreate(activity);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (String ids : lifeMap.keySet()) {
            LifeListener listener = lifeMap.get(ids);
            if (listener != null) {
                listener.onActivityStart(activity);
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (String ids : lifeMap.keySet()) {
            LifeListener listener = lifeMap.get(ids);
            if (listener != null) {
                listener.onActivityResume(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (String ids : lifeMap.keySet()) {
            LifeListener listener = lifeMap.get(ids);
            if (listener != null) {
                listener.onActivityPause(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (String ids : lifeMap.keySet()) {
            LifeListener listener = lifeMap.get(ids);
            if (listener != null) {
                listener.onActivityStop(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (String ids : lifeMap.keySet()) {
            LifeListener listener = lifeMap.get(ids);
            if (listener != null) {
                listener.onActivityDestroy(activity);
            }
        }
    }

    /**
     * A second listener with the same position id replaces the first; the listener also stores the
     * id so that it can unregister itself later.
     */
    public void register(String posId, LifeListener listener) {
        listener.setPosId(posId);
        lifeMap.put(posId, listener);
    }

    public void unRegister(String posId) {
        lifeMap.remove(posId);
        Log.i(TAG, "unRegister:" + lifeMap.size());
    }

    /**
     * Activity keys are toString values. Lifecycle callbacks arrive for every activity in the app,
     * so acts gains an entry for each activity seen after registration, not only the root one.
     */
    public static abstract class LifeListener {
        WeakReference<Activity> rootAct;
        Map<String, Integer> acts = new HashMap<>();
        private boolean isBackground = false;
        private String mPosId;
        private boolean hasCallDestroy;

        public LifeListener(Activity activity) {
            this.rootAct = new WeakReference<>(activity);
            acts.put(activity.toString(), 0);
        }

        void onActivityCreate(Activity activity) {
            // 0 equals View.VISIBLE, so a just-created activity counts as visible and keeps the
            // app out of the background until that activity stops.
            acts.put(activity.toString(), 0);
        }

        void onActivityStart(Activity activity) {
            acts.put(activity.toString(), View.VISIBLE);
        }

        void onActivityResume(Activity activity) {
            acts.put(activity.toString(), View.VISIBLE);
            // Acts only on the first resume after a move to the background; later resumes just
            // update the map.
            if (isBackground) {
                isBackground = false;
                if (hasCallDestroy) {
                    Log.d(TAG, "call from background and ad is destroy");
                    onBackFromDesktop();
                    // Removes this listener's own entry, so no further lifecycle events reach it.
                    LifeUtil.getInstance().unRegister(mPosId);
                } else {
                    onForeground();
                }
                Log.d(TAG, "foreground");
            }
        }

        void onActivityPause(Activity activity) {
            acts.put(activity.toString(), View.INVISIBLE);
        }

        void onActivityStop(Activity activity) {
            acts.put(activity.toString(), View.INVISIBLE);
            // in background only when every tracked activity is invisible
            boolean aliveFlag = true;
            for (Map.Entry<String, Integer> entry : acts.entrySet()) {
                // Once any entry is not INVISIBLE the flag stays false: {A: INVISIBLE, B: VISIBLE}
                // gives false, while {A: INVISIBLE, B: INVISIBLE} gives true.
                if (aliveFlag && entry.getValue() == View.INVISIBLE) {
                    aliveFlag = true;
                } else {
                    aliveFlag = false;
                }
            }
            isBackground = aliveFlag;
            if (isBackground) {
                Log.d(TAG, "background");
                onBackground();
            }
        }

        void onActivityDestroy(Activity activity) {
            // Only the destruction of a tracked activity while the app is in the background
            // counts; this class never clears the flag afterwards.
            if (isBackground && acts.containsKey(activity.toString())) {
                hasCallDestroy = true;
            }
        }

        public abstract void onBackground();

        public abstract void onForeground();

        public abstract void onBackFromDesktop();

        public void setPosId(String posId) {
            this.mPosId = posId;
        }
    }
}
