/*
 * Stores HTTP request headers for downloads in a SQLite database defined by HeaderDatabaseSchema,
 * through the SimpleDao base. A single static instance is built when the class loads, using
 * DownloadManager.getContext(), so DownloadManager.init should have run by then. Rows read back
 * become RequestHeader objects. Writes take the holder's write lock and replace any conflicting
 * row.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.db.DbEntity;
import app.db.SimpleDao;

/**
 * Manages the access to the download header database.
 */
class HeaderDatabase extends SimpleDao {

    private HeaderDatabase(DatabaseDefinition db, Context context) {
        super(db, context);
    }

    private static HeaderDatabase instance = new HeaderDatabase(new HeaderDatabaseSchema(), DownloadManager.getContext());

    public static HeaderDatabase getInstance() {
        return instance;
    }

    @Override
    protected DbEntity readRow(Cursor cursor) {
        return new RequestHeader(cursor);
    }

    @Override
    public int bulkInsert(ContentValues[] valuesArray, boolean checkForMaxItem) {
        int count = 0;
        if ((valuesArray == null) || (valuesArray.length == 0)) {
            return count;
        }

        String tableName = getHolder().getFirstTable().getTableName();
        // All rows go into one transaction under the write lock. A row whose insert throws
        // SQLException is skipped and not counted, while any other exception sets the count to 0
        // and skips setTransactionSuccessful, so the transaction is rolled back. Example: three
        // rows with one SQLException return 2.
        try {
            getHolder().lockWrite();

            SQLiteDatabase db = writableDb();
            db.beginTransaction();
            try {
                for (ContentValues values : valuesArray) {
                    long id = 0;
                    try {
                        id = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    } catch (SQLException e) {
                    }
                    if (id > 0) {
                        count++;
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                count = 0;
            } finally {
                db.endTransaction();
            }
        } finally {
            getHolder().unlockWrite();
        }
        return count;
    }

    public long insertRow(ContentValues values) {
        if (values == null) {
            return -1;
        }
        String tableName = getHolder().getFirstTable().getTableName();
        try {
            getHolder().lockWrite();
            // Returns the new row id, or -1 when values is null or the insert throws SQLException;
            // the lock is released in finally either way.
            return writableDb().insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
        } finally {
            getHolder().unlockWrite();
        }
        return -1;
    }
}
