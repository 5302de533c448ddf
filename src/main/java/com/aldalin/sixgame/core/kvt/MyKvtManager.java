/*
 * Hands out one shared key-value DAO that is bound to a database-name prefix, and opens a new one
 * whenever the caller asks for a different prefix. getInstance builds the singleton lazily.
 * getKvtDaoInstance guards the cached prefix and DAO with the instance lock. Callers with the same
 * prefix get the same DAO back.
 */
package com.aldalin.sixgame.core.kvt;

import android.text.TextUtils;

import com.kwai.chat.components.appbiz.kvt.KvtDao;
import com.kwai.chat.components.appbiz.kvt.KvtDatabaseHelper;
import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.mysingleton.annotation.MySingleton;

@MySingleton
public class MyKvtManager {
    private static final String DEFAULT_PREFIX = "Visitor";

    private static final String TAG = "MyKvtManager";

    private static MyKvtManager sInstance = null;

    private static int sPreferenceKvtType = 1;

    private KvtDao mKvtDaoInstance = null;
    private String mDBNamePrefix = null;

    private MyKvtManager() {}

    /**
     * Double-checked locking: the outer null test skips the lock after the first call, and the
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static MyKvtManager getInstance() {
        if (sInstance == null) {
            synchronized (MyKvtManager.class) {
                if (sInstance == null) {
                    sInstance = new MyKvtManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the type tag under which preference entries are stored, which stays 1 because
     * nothing shown assigns it.
     */
    public static int getPreferenceKvtType() {
        return sPreferenceKvtType;
    }

    /**
     * Only one DAO is cached. For example, calls with "A", "A", "B", "A" build a DAO for "A",
     * reuse it, replace it for "B", then build a fresh one for "A".
     */
    public synchronized KvtDao getKvtDaoInstance(String dbNamePrefix) {
        // An empty or null prefix is logged and mapped to the fallback prefix, so equals below
        // never runs on null.
        if (TextUtils.isEmpty(dbNamePrefix)) {
            Logger.logError(TAG, "WTF! dbNamePrefix is empty!");
            dbNamePrefix = DEFAULT_PREFIX;
        }
        if (dbNamePrefix.equals(this.mDBNamePrefix)) {
            if (mKvtDaoInstance == null) {
                mKvtDaoInstance = new KvtDao(new KvtDatabaseHelper(mDBNamePrefix), AppContext.getContext());
                Logger.logDebug(TAG, "mKvtDaoInstance null and new mDBNamePrefix=" + mDBNamePrefix);
            }
        } else {
            Logger.logDebug(TAG, "mKvtDaoInstance not null old Prefix=" + mDBNamePrefix + ", new prefix=" + dbNamePrefix);
            mDBNamePrefix = dbNamePrefix;
            mKvtDaoInstance = new KvtDao(new KvtDatabaseHelper(mDBNamePrefix), AppContext.getContext());
        }
        return mKvtDaoInstance;
    }
}
