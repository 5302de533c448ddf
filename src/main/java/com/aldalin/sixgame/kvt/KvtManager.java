/*
 * Hands out a KvtDao bound to a database-name prefix, and keeps only the DAO for the most recently
 * requested prefix.
 */
package com.aldalin.sixgame.kvt;

import android.text.TextUtils;

import com.kwai.chat.components.appbiz.kvt.KvtDao;
import com.kwai.chat.components.appbiz.kvt.KvtDatabaseHelper;
import app.log.Logger;
import app.context.AppContext;

import com.kwai.chat.components.mysingleton.annotation.MySingleton;

@MySingleton
public class KvtManager {

    private static KvtManager instance;
    /**
     * Fixed at 1 and only read through getVersion.
     */
    private static int version = 1;

    private KvtDao dao = null;

    private String dbNamePrefix = null;

    public static KvtManager getInstance() {
        if (instance == null) {
            synchronized (KvtManager.class) {
                if (instance == null) {
                    instance = new KvtManager();
                }
            }
        }
        return instance;
    }

    private KvtManager() {
    }

    public static int getVersion() {
        return version;
    }

    /**
     * Synchronized so a prefix switch and DAO creation cannot interleave. An empty prefix is
     * logged and replaced by "Visitor". Asking for the current prefix reuses its DAO; any other
     * prefix creates a new one. Example: getDao("A"), getDao("B"), getDao("A") builds three DAOs.
     */
    public synchronized KvtDao getDao(String dbNamePrefix) {
        if (TextUtils.isEmpty(dbNamePrefix)) {
            Logger.logError("MyKvtManager", "WTF! dbNamePrefix is empty!");
            dbNamePrefix = "Visitor";
        }
        if (dbNamePrefix.equals(this.dbNamePrefix)) {
            if (dao == null) {
                dao = new KvtDao(new KvtDatabaseHelper(this.dbNamePrefix), AppContext.getContext());
                Logger.logDebug("MyKvtManager", "mKvtDaoInstance null and new mDBNamePrefix=" + this.dbNamePrefix);
            }
        } else {
            Logger.logDebug("MyKvtManager", "mKvtDaoInstance not null old Prefix=" + this.dbNamePrefix + ", new prefix=" + dbNamePrefix);
            this.dbNamePrefix = dbNamePrefix;
            dao = new KvtDao(new KvtDatabaseHelper(this.dbNamePrefix), AppContext.getContext());
        }
        return dao;
    }
}
