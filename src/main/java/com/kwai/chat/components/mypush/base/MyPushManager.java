/*
 * Process-wide singleton that holds push channel implementations keyed by increasing int handles.
 * Under the instance lock, it fans register, unregister, subscribe and unsubscribe calls out to
 * every stored channel. It also holds the callbacks, the debug flag and a logger shared by the
 * push code. The default logger forwards each level to app.log.Logger. The setters for callbacks,
 * logger and debug flag are not synchronized.
 */
package com.kwai.chat.components.mypush.base;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import app.log.Logger;

public class MyPushManager {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile MyPushManager sInstance;
    private IPushMessageCallback mPushMessageCallback;
    private IPushCallback mPushCallback;
    private IPushLog mPushLog = new IPushLog() {
        @Override
        public void d(String tag, String log) {
            Logger.logDebug(tag, log);
        }

        @Override
        public void e(String tag, String log) {
            Logger.logError(tag, log);
        }

        @Override
        public void e(Throwable e) {
            Logger.logError(e);
        }

        @Override
        public void i(String tag, String log) {
            Logger.logInfo(tag, log);
        }

        @Override
        public void v(String tag, String log) {
            Logger.logVerbose(tag, log);
        }

        @Override
        public void w(String tag, String log) {
            Logger.logWarn(tag, log);
        }
    };
    private boolean mPushDebug;
    /**
     * Handles only grow and are never reused, so after removePush the next addPush still continues
     * from the last value.
     */
    private volatile int mIndex = 0;
    private SparseArray<IPush> mPushMap = new SparseArray<>();

    private MyPushManager() {
    }

    public static MyPushManager getInstance() {
        if (sInstance == null) {
            synchronized (MyPushManager.class) {
                if (sInstance == null) {
                    sInstance = new MyPushManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the handle to pass to removePush: the first push gets 0, the next 1. A null push
     * returns -1 and does not use up an index.
     */
    public synchronized int addPush(IPush push) {
        if (push != null) {
            int ret = mIndex;
            mPushMap.put(mIndex++, push);
            return ret;
        }
        return -1;
    }

    public boolean debug(String appName) {
        return mPushDebug;
    }

    public IPushCallback getPushCallback() {
        return mPushCallback;
    }

    public IPushLog getPushLog() {
        return mPushLog;
    }

    public IPushMessageCallback getPushMessageCallback() {
        return mPushMessageCallback;
    }

    public synchronized void register(Application application) {
        if (application != null) {
            // SparseArray keeps keys sorted, so channels are called in the order they were added.
            for (int i = 0; i < mPushMap.size(); ++i) {
                mPushMap.valueAt(i).register(application);
            }
        }
    }

    public synchronized void removeAllPush() {
        mPushMap.clear();
    }

    /**
     * Returns true for any non-negative index, even when nothing is stored under it. Only -1, the
     * failure value from addPush, returns false.
     */
    public synchronized boolean removePush(int index) {
        if (index > -1) {
            mPushMap.delete(index);
            return true;
        }
        return false;
    }

    public void setPushCallback(IPushCallback pushCallback) {
        mPushCallback = pushCallback;
    }

    public void setPushDebug(boolean debug) {
        mPushDebug = debug;
    }

    public void setPushLog(IPushLog pushLog) {
        mPushLog = pushLog;
    }

    public void setPushMessageCallback(IPushMessageCallback pushMessageCallback) {
        mPushMessageCallback = pushMessageCallback;
    }

    public synchronized void subscribeTopic(Context context, String topic) {
        if (context != null) {
            for (int i = 0; i < mPushMap.size(); ++i) {
                // Each channel receives the application context rather than the caller's context.
                mPushMap.valueAt(i).subscribeTopic(context.getApplicationContext(), topic);
            }
        }
    }

    public synchronized void unregister(Context context) {
        if (context != null) {
            for (int i = 0; i < mPushMap.size(); ++i) {
                mPushMap.valueAt(i).unregister(context.getApplicationContext());
            }
        }
    }

    public synchronized void unsubscribeTopic(Context context, String topic) {
        if (context != null) {
            for (int i = 0; i < mPushMap.size(); ++i) {
                mPushMap.valueAt(i).unsubscribeTopic(context.getApplicationContext(), topic);
            }
        }
    }
}
