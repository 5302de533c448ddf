/*
 * Keeps one lazily created data-access object for the downloads table, built on SimpleDao with a
 * DownloadDatabaseHelper schema and the context from DownloadManager. Rows read through SimpleDao
 * become DownloadInfoData objects by way of readRow. queryIds collects row ids while holding the
 * holder's read lock. insert writes a single row while holding the write lock and replaces any row
 * whose key conflicts. Each method takes its lock before touching the database and releases it in
 * a finally block, so the lock is let go even when a query throws.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbEntity;
import app.db.SimpleDao;
import app.database.DatabaseDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the downloads table.
 */
class DownloadDatabase extends SimpleDao {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile DownloadDatabase instance;

    private DownloadDatabase(DatabaseDefinition databaseDefinition, Context context) {
        super(databaseDefinition, context);
    }

    /**
     * The first call builds the database, so DownloadManager.getContext() must already return a
     * usable context at that point.
     */
    public static DownloadDatabase getInstance() {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    DownloadDatabaseHelper helper = new DownloadDatabaseHelper();
                    instance = new DownloadDatabase(helper, DownloadManager.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected DbEntity readRow(Cursor cursor) {
        return new DownloadInfoData(cursor);
    }


    /**
     * Returns null, not an empty list, when the cursor is null or no row matches; callers must
     * check for null before iterating.
     */
    public List<String> queryIds(String selection, String[] selectionArgs) {
        List<String> ret = null;
        Cursor cursor = null;
        try {
            getHolder().lockRead();
            cursor = queryCursor(new String[]{"_id"}, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Sized from the cursor's row count so the list never has to grow while it is
                // being filled.
                ret = new ArrayList<>(cursor.getCount());
                do {
                    ret.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            getHolder().unlockRead();
        }
        return ret;
    }

    /**
     * Returns the new row id, or -1 when values is null or the insert throws SQLException;
     * CONFLICT_REPLACE deletes an existing row with the same key and writes the new one in its
     * place.
     */
    public long insert(ContentValues values) {
        if (values != null) {
            // Only the first table of the definition is used; DownloadDatabaseHelper defines just
            // one, "downloads".
            String table = getHolder().getFirstTable().getTableName();
            try {
                getHolder().lockWrite();
                return writableDb().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLException e) {
            } finally {
                getHolder().unlockWrite();
            }
        }
        return -1L;
    }

    @Override
    public int bulkInsert(ContentValues[] values, boolean notify) {
        return 0;
    }
}
