/*
 * Stores and reads download records in the downloads table through the SimpleDao base, using one
 * lazily created instance that MyDownloadInfoDataObj also calls to look up column positions. Rows
 * are keyed by _id: delete and update match on the object's id, and insert writes its
 * ContentValues with replace-on-conflict. The reads and writes done here take the holder's read or
 * write lock and release it in a finally block.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.SimpleDao;
import app.database.DatabaseDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载信息表操作类
 */

class MyDownloadInfoDao extends SimpleDao<MyDownloadInfoDataObj> {

	/**
	 * Volatile so that a thread passing the first, unsynchronized check in getInstance sees a
	 * fully constructed instance published by another thread.
	 */
	private volatile static MyDownloadInfoDao sInstance = null;
    public final static String CRITERIA_ID = "_id =? ";

    /**
     * Only the first call creates the instance, inside the class lock, and it needs
     * MyDownloadManager.getContext() to be ready by then; later calls return the cached instance
     * without locking.
     */
    public static MyDownloadInfoDao getInstance() {
        if (sInstance == null) {
            synchronized (MyDownloadInfoDao.class) {
                if (sInstance == null) {
                    sInstance = new MyDownloadInfoDao(new MyDownloadInfoDatabaseHelper(), MyDownloadManager.getContext());
                }
            }
        }
        return sInstance;
    }

    private MyDownloadInfoDao(DatabaseDefinition dbHelper, Context context) {
        super(dbHelper, context);
    }

    public int getColumnIndex(String columnName) {
        return getHolder().getColumnIndex(columnName);
    }

    public Cursor queryCursor(String criteria, String[] selectionArgs, String sortOrder) {
        // Selects every column of the first table defined by the helper, so each row carries all
        // the columns that the MyDownloadInfoDataObj cursor constructor looks up by name.
        return queryCursor(getHolder().getFirstTable().getColumnNames(), criteria, selectionArgs, null, null, sortOrder, null);
    }

    @Override
    protected List<String> getLogicalPrimaryKeyColunmName() {
        return null;
    }

    /**
     * Returns null rather than an empty list when no row matches, so callers must check for null.
     * The read lock is held while the cursor is walked and is released only after the cursor
     * closes.
     */
    public List<String> queryDownloadIdList(String criteria, String[] selectionArgs) {
        List<String> mDownloadIdLists = null;
        Cursor cursor = null;
        try {
            getHolder().lockRead();
            cursor = queryCursor(
                    new String[]{"_id"},
                    criteria,
                    selectionArgs,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // Sized to the row count so the list does not grow while the ids are added.
                mDownloadIdLists = new ArrayList<String>(cursor.getCount());
                do {
                    mDownloadIdLists.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            getHolder().unlockRead();
        }
        return mDownloadIdLists;
    }

    /**
     * Deletes by the object's id only; a null object touches nothing and reports 0 rows.
     */
    public int delete(MyDownloadInfoDataObj dataObj, boolean needNotifyDataChange) {
        if (dataObj != null) {
            return delete(CRITERIA_ID, new String[]{String.valueOf(dataObj.getId())}, needNotifyDataChange);
        }
        return 0;
    }

    /**
     * Returns the new row id, or -1 when values is null or when SQLite throws a SQLException,
     * which is caught so the write lock is still released.
     */
    public long insert(ContentValues values) {
        if (values != null) {
            long id = -1;
            String tableName = getHolder().getFirstTable().getTableName();
            try {
                getHolder().lockWrite();
                // With CONFLICT_REPLACE, any existing row that clashes with values on a unique
                // constraint is removed before the new row goes in, so the insert replaces that
                // row instead of failing.
                id = getWritableDatabase().insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLException e) {
            } finally {
                getHolder().unlockWrite();
            }
            return id;
        }
        return -1;
    }

    /**
     * Only fields that were actually set on dataObj reach the update, because toContentValues
     * leaves out marker values; a null object updates nothing and returns 0.
     */
    public int update(MyDownloadInfoDataObj dataObj, boolean needNotifyDataChange) {
        if (dataObj != null) {
            return update(dataObj.toContentValues(), CRITERIA_ID, new String[]{String.valueOf(dataObj.getId())}, needNotifyDataChange);
        }
        return 0;
    }

    @Override
    public int bulkInsert(ContentValues[] multiValues, boolean needNotifyDataChange) {
        return 0;
    }

    @Override
    protected MyDownloadInfoDataObj getDataObject(ContentValues values) {
        return new MyDownloadInfoDataObj(values);
    }

    @Override
    protected MyDownloadInfoDataObj readRow(Cursor cursor) {
        return new MyDownloadInfoDataObj(cursor);
    }


    @Override
    public int delete(MyDownloadInfoDataObj dataObj) {
        return delete(dataObj, false);
    }

    @Override
    public int update(MyDownloadInfoDataObj dataObj) {
        return update(dataObj, false);
    }

    @Override
    public boolean insert(MyDownloadInfoDataObj dataObj) {
        // Counts as success only for a positive row id, so the -1 from a null or failed insert
        // becomes false.
        return (insert(dataObj.toContentValues()) > 0);
    }
}
