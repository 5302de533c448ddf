/*
 * Singleton data access object for the headers table defined by MyRequestHeadersDatabaseHelper; it
 * reads rows into MyRequestHeadersDataObj and writes them back. Rows are matched by download id,
 * or by download id plus header name for single-row update and delete. Inserts take the helper's
 * write lock, use replace-on-conflict, and report failures as -1 or as a lower count instead of
 * throwing. The singleton is created when the class is first used, so MyDownloadManager's context
 * must already be set by then.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.SimpleDao;
import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

import java.util.List;

/**
 * 下载请求HTTP头属性的DAO对象
 */
class MyRequestHeadersDao extends SimpleDao<MyRequestHeadersDataObj> {
    /**
     * Captures MyDownloadManager.getContext() once, at class initialization; if setContext has not
     * run yet, the DAO is built with null.
     */
    private static MyRequestHeadersDao sInstance = new MyRequestHeadersDao(new MyRequestHeadersDatabaseHelper(),
            MyDownloadManager.getContext());
    /**
     * Selection strings with ? placeholders: the first takes a download id, the second a download
     * id followed by a header name.
     */
    public static final String CRITERIA_DOWNLOAD_ID = MyRequestHeadersDatabaseHelper.COLUMN_DOWNLOAD_ID + " =? ";
    public static final String CRITERIA_DOWNLOAD_ID_AND_HEADER = CRITERIA_DOWNLOAD_ID + " AND "
            + MyRequestHeadersDatabaseHelper.COLUMN_HEADER + " =? ";

    public static MyRequestHeadersDao getInstance() {
        return sInstance;
    }

    private MyRequestHeadersDao(DatabaseDefinition databaseHelper, Context context) {
        super(databaseHelper, context);
    }

    @Override
    public int bulkInsert(ContentValues[] values, boolean needNotifyChange) {
        int bulkInsertCount = 0;

        // Null or empty input returns 0 without touching the database.
        if (null != values && values.length > 0) {
            DatabaseDefinition databaseHelper = getHolder();
            // The helper defines only the headers table, so the first table is that table.
            TableDefinition tableProperty = databaseHelper.getFirstTable();
            String tableName = tableProperty.getTableName();

            long rowId = -1;
            try {
                // The write lock is taken before the transaction begins and released in the outer
                // finally, after endTransaction, whatever happens inside.
                databaseHelper.lockWrite();
                SQLiteDatabase db = getWritableDatabase();
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        // A row that fails with SQLException is skipped and not counted, and the
                        // remaining rows are still inserted.
                        try {
                            rowId = db.insertWithOnConflict(tableName, null, value, SQLiteDatabase
                                    .CONFLICT_REPLACE);
                        } catch (SQLException e) {
                            rowId = -1;
                        }
                        if (rowId > 0) {
                            bulkInsertCount++;
                        }
                    }

                    // Reached only if no other exception left the loop; otherwise endTransaction
                    // runs without success and the whole batch is rolled back.
                    db.setTransactionSuccessful();
                } catch (Exception e) {

                } finally {
                    db.endTransaction();
                }
            } finally {
                databaseHelper.unlockWrite();
            }
        }
        return bulkInsertCount;
    }

    @Override
    public int delete(MyRequestHeadersDataObj deletingObject) {
        if (deletingObject != null) {
            // Deletes only the row of this header name (stored as "" when null), not the other
            // headers of that download.
            return delete(CRITERIA_DOWNLOAD_ID_AND_HEADER,
                    new String[]{String.valueOf(deletingObject.getDownloadId()),
                            deletingObject.getHeader() == null ? "" : deletingObject.getHeader()},
                    false);
        }
        return 0;
    }

    @Override
    public int update(MyRequestHeadersDataObj updatingObject) {
        if (updatingObject != null) {
            // Updates only the row of this header name (stored as "" when null), not the other
            // headers of that download.
            return update(updatingObject.toContentValues(), CRITERIA_DOWNLOAD_ID_AND_HEADER,
                    new String[]{String.valueOf(updatingObject.getDownloadId()),
                            updatingObject.getHeader() == null ? "" : updatingObject.getHeader()},
                    false);
        }
        return 0;
    }

    @Override
    protected MyRequestHeadersDataObj readRow(Cursor cursor) {
        return new MyRequestHeadersDataObj(cursor);
    }

    @Override
    protected MyRequestHeadersDataObj getDataObject(ContentValues contentValues) {
        return new MyRequestHeadersDataObj(contentValues);
    }

    @Override
    protected List<String> getLogicalPrimaryKeyColunmName() {
        return null;
    }

    /**
     * Delegates to the helper's column lookup; the data object's cursor constructor reads every
     * field through it.
     */
    public int getColumnIndex(String headerColumnName) {
        return getHolder().getColumnIndex(headerColumnName);
    }

    /**
     * Returns the new row id, or -1 for null values or an SQLException; it uses
     * replace-on-conflict as bulkInsert does and releases the write lock in finally.
     */
    public long insert(ContentValues values) {
        if (values != null) {
            DatabaseDefinition databaseHelper = getHolder();
            TableDefinition tableProperty = databaseHelper.getFirstTable();
            String tableName = tableProperty.getTableName();
            try {
                databaseHelper.lockWrite();
                SQLiteDatabase db = getWritableDatabase();
                return db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLException e) {
            } finally {
                databaseHelper.unlockWrite();
            }
        }
        return -1;
    }

    /**
     * Selects every column of the headers table with the given filter and order, leaving the other
     * query options null.
     */
    public Cursor queryCursor(String selection, String[] selectionArgs, String orderBy) {
        TableDefinition tableProperty = getHolder().getFirstTable();
        Cursor cursor = queryCursor(tableProperty.getColumnNames(), selection, selectionArgs, null, null,
                orderBy, null);
        return cursor;
    }
}
