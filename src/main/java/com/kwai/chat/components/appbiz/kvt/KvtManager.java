/*
 * Holds process-wide configuration for the key-value store and lazily creates the single DAO from
 * it. init must run before the first DAO request, which asserts the initialized flag; after that
 * the DAO is built once with either the prefixed or the plain database helper. close only clears
 * the flag and keeps the DAO, while releaseClose also drops the DAO and resets every setting.
 */
package com.kwai.chat.components.appbiz.kvt;

import android.text.TextUtils;

import app.context.AppContext;
import com.kwai.components.MyAssert;
import app.log.Logger;

public class KvtManager {
    private static final String TAG = "KvtManager";
    
    /**
     * Stays -1 until init sets it, and returns to -1 after releaseClose.
     */
    private static int sPreferenceKvtType = -1;

    // 给（多账号）数据库名字加上前缀，需要（多账号之间）互不干扰的情况。
    private static volatile boolean sInited = false;
    private static boolean sAddDBNamePrefix = false;
    private static String sDBNamePrefix = null;
    private static volatile KvtDao sKvtDaoInstance;

    private static void checkInited() {
        MyAssert.forceAssert(sInited, "WTF! kvt is not inited!");
    }

    /**
     * 标记为未初始化，已创建的数据库实例保留。
     */
    public static synchronized void close() {
        Logger.logVerbose(TAG, "close");
        sInited = false;
    }

    /**
     * The init check runs only while no DAO exists, so after close an existing DAO is still
     * returned.
     */
    static synchronized KvtDao getKvtDaoInstance() {
        if (sKvtDaoInstance == null) {
            checkInited();

            if (sAddDBNamePrefix) {
                sKvtDaoInstance = new KvtDao(new KvtDatabaseHelper(sDBNamePrefix), AppContext.getContext());
            } else {
                sKvtDaoInstance = new KvtDao(new KvtDatabaseHelper(), AppContext.getContext());
            }
        }
        return sKvtDaoInstance;
    }

    public static int getPreferenceKvtType() {
        return sPreferenceKvtType;
    }

    /**
     * @param addDBNamePrefix
     *            是否在数据库名字前面加上前缀
     * @param dbNamePrefix
     *            数据库名字前缀
     * @param preferenceKvtType
     *            SharedPreference的Key-Value操作的默认数据表id
     */
    public static synchronized void init(boolean addDBNamePrefix, String dbNamePrefix,
            int preferenceKvtType) {
        // Calls made while already initialized are ignored, even with different arguments; close
        // or releaseClose must come first to change settings.
        if (!sInited) {
            Logger.logVerbose(TAG, "init start");

            sAddDBNamePrefix = addDBNamePrefix;
            sDBNamePrefix = dbNamePrefix;
            // 如果添加数据库前缀，需要数据库前缀不为空
            MyAssert.forceAssert(!sAddDBNamePrefix || (!TextUtils.isEmpty(sDBNamePrefix)),
                    "WTF! dbNamePrefix is empty!");
            sPreferenceKvtType = preferenceKvtType;
            // Dropping any old DAO makes the next request build one with the new prefix setting,
            // e.g. after close and a fresh init with another prefix.
            sKvtDaoInstance = null;
            sInited = true;
        }
    }

    /**
     * 释放数据库实例并重置全部配置
     */
    public static synchronized void releaseClose() {
        Logger.logVerbose(TAG, "releaseClose");

        sKvtDaoInstance = null;
        sAddDBNamePrefix = false;
        sDBNamePrefix = null;
        sPreferenceKvtType = -1;

        sInited = false;
    }

}
