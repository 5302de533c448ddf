package com.kwai.chat.components.appbiz.kvt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.db.SimpleDao;

/**
 * The key-value-type table. A row with the same (type, key) as an existing one replaces it.
 */
public class KvtDao extends SimpleDao<KvtDataObj> {

    public KvtDao(DatabaseDefinition databaseDefinition, Context context) {
        super(databaseDefinition, context);
    }

    @Override
    protected KvtDataObj readRow(Cursor cursor) {
        return new KvtDataObj(cursor);
    }

    @Override
    public int bulkInsert(ContentValues[] values, boolean notify) {
        int count = 0;
        if (values == null || values.length == 0) {
            return count;
        }
        String table = getHolder().getFirstTable().getTableName();
        try {
            getHolder().lockWrite();
            SQLiteDatabase db = writableDb();
            db.beginTransaction();
            try {
                for (ContentValues value : values) {
                    try {
                        if (db.insertWithOnConflict(table, null, value, SQLiteDatabase.CONFLICT_REPLACE) > 0) {
                            count++;
                        }
                    } catch (SQLException ignored) {
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            getHolder().unlockWrite();
        }
        return count;
    }
}
