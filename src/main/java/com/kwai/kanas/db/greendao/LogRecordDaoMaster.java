/*
 * Sets up greenDAO for schema version 2 with LogRecordDao as its only DAO. The abstract open
 * helper creates the table on a new database, the constructor wraps a raw SQLiteDatabase and
 * registers the DAO, and the session methods hand the shared config map to each new
 * LogRecordDaoSession.
 */
package com.kwai.kanas.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class LogRecordDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the base master, so a change here changes when the
     * helper sees a version upgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * Abstract, so each app supplies its own subclass; this class only defines what happens on
     * first creation.
     */
    public static abstract class LogRecordOpenHelper extends DatabaseOpenHelper {
        public LogRecordOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false gives a plain CREATE TABLE; onCreate runs only on a new database, so the table
            // cannot already exist.
            LogRecordDao.createTable(db, false);
        }
    }

    public LogRecordDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Registration fills daoConfigMap, which every session built below needs in order to
        // create its LogRecordDao.
        registerDaoClass(LogRecordDao.class);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    public LogRecordDaoSession createSession() {
        // Default sessions use session-scoped identity: loading the same key twice within one
        // session returns the same LogRecord instance.
        return new LogRecordDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to get a new
        // LogRecord on every load.
        return new LogRecordDaoSession(db, type, daoConfigMap);
    }
}
