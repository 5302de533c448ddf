/*
 * Singleton DAO over the database that StatisticsOpenHelper defines. Rows read by the base
 * SimpleDao become StatisticsDataObj through readRow. Delete and updateRows forward to the base
 * methods with false as the last argument. insertAll and bulkInsert run the same batch: take the
 * holder's write lock, insert every row in one transaction with conflict replacement, and return
 * how many inserts produced a positive row id.
 */
package com.kwai.chat.components.statistics.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.db.DbEntity;
import app.db.SimpleDao;
import app.database.DatabaseDefinition;
import app.context.AppContext;

/**
 * 统计表
 *
 */

class StatisticsDao extends SimpleDao {

    private StatisticsDao(DatabaseDefinition dHolder, Context context) {
        super(dHolder, context);
    }

    /**
     * Built eagerly when the class initializes, so AppContext.getContext() must already return a
     * context by then.
     */
    private static StatisticsDao instance = new StatisticsDao(new StatisticsOpenHelper(), AppContext.getContext());

    public static StatisticsDao getInstance() {
        return instance;
    }

    @Override
    protected DbEntity readRow(Cursor cursor) {
        return new StatisticsDataObj(cursor);
    }

    @Override
    public int delete(String whereClause, String[] whereArgs) {
        return deleteRows(whereClause, whereArgs, false);
    }

    @Override
    public int updateRows(ContentValues value, String whereClause, String[] whereArgs) {
        return update(value, whereClause, whereArgs, false);
    }

    /**
     * 插入数据
     *
     * @param values 记录数组
     *
     * @return 影响行数
     */
    public int insertAll(ContentValues[] values) {
        // The write lock is taken before the writable database is opened. It is released in the
        // outer finally even if opening or beginTransaction throws.
        int affect = 0;
        if (values != null && values.length > 0) {
            String tableName = getHolder().getFirstTable().getTableName();
            try {
                getHolder().lockWrite();
                SQLiteDatabase db = writableDb();
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long rowId = 0;
                        try {
                            // A clash on a unique key replaces the old row, and the new row id
                            // still counts. A failed insert returns -1, or leaves 0 if
                            // SQLException is caught here. Either way that row is skipped and the
                            // batch goes on.
                            rowId = db.insertWithOnConflict(tableName, null, value, SQLiteDatabase.CONFLICT_REPLACE);
                        } catch (SQLException e) {
                        }
                        // Example: three values where the second fails give affect 2, and the
                        // other two rows are still committed.
                        if (rowId > 0) {
                            ++affect;
                        }
                    }
                    // Reached only when the loop completes; any other exception skips it, so
                    // endTransaction rolls back the whole batch and the count is reset.
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    affect = 0;
                } finally {
                    db.endTransaction();
                }
            } finally {
                getHolder().unlockWrite();
            }
        }
        return affect;
    }

    /**
     * Same batch logic as insertAll. A per-row failure only lowers the count. Any other exception
     * rolls back every row and returns 0.
     */
    @Override
    public int bulkInsert(ContentValues[] values, boolean replace) {
        int count = 0;
        if (values != null && values.length > 0) {
            String tableName = getHolder().getFirstTable().getTableName();
            try {
                getHolder().lockWrite();
                SQLiteDatabase db = writableDb();
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long rowId = 0;
                        try {
                            rowId = db.insertWithOnConflict(tableName, null, value, SQLiteDatabase.CONFLICT_REPLACE);
                        } catch (SQLException e) {
                        }
                        if (rowId > 0) {
                            ++count;
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    // endTransaction without setTransactionSuccessful rolls back every row already
                    // inserted, so none of them are counted.
                    count = 0;
                } finally {
                    db.endTransaction();
                }
            } finally {
                getHolder().unlockWrite();
            }
        }
        return count;
    }
}
