/*
 * DAO base that updates without a conflict clause and adds wrappers: delete and updateRows always
 * notify, insertAll turns entities into ContentValues for the subclass's bulkInsert, and
 * deleteAllRows clears the table. Handles come from the helper BaseDao creates; queryMaxId reads
 * under the definition's read lock and update writes under its write lock.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.mydao.event.DatabaseChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class SimpleDao<T extends DbEntity> extends BaseDao<T> {

    public SimpleDao(DatabaseDefinition dbHolder, Context context) {
        super(dbHolder, context);
    }

    @Override
    public DatabaseDefinition getHolder() {
        return databaseHolder;
    }

    @Override
    public SQLiteDatabase readableDb() {
        return opener.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase writableDb() {
        return opener.getWritableDatabase();
    }

    /**
     * Reads max(_id) from the first table through rawQuery; gives 0 when the cursor is null or has
     * no row, and the finally block closes the cursor and releases the read lock on every path,
     * including the early return.
     */
    public long queryMaxId() {
        Cursor c = null;
        try {
            databaseHolder.lockRead();
            c = rawQuery("SELECT max(_id) FROM " + databaseHolder.getFirstTable().getTableName(), null);
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
            return 0;
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    // IGNORE
                }
            }
            databaseHolder.unlockRead();
        }
    }

    @Deprecated
    public int delete(String where, String[] args) {
        return deleteRows(where, args, true);
    }

    @Override
    @Deprecated
    public Cursor rawQuery(String sqlStmt, String[] args) {
        return readableDb().rawQuery(sqlStmt, args);
    }

    @Deprecated
    public int updateRows(ContentValues values, String where, String[] args) {
        return update(values, where, args, true);
    }

    @Override
    @Deprecated
    public int update(ContentValues values, String where, String[] args, boolean notify) {
        List<T> changedRows = null;
        // Matching rows are read before the write and patched with fillFrom so the event shows
        // their new state.
        if (notify) {
            changedRows = queryList(where, args, null, null, null, null);
            if (changedRows != null) {
                for (T r : changedRows) {
                    r.fillFrom(values);
                }
            }
        }

        final String table = databaseHolder.getFirstTable().getTableName();
        int affected = 0;
        try {
            databaseHolder.lockWrite();
            // Plain update with no conflict clause, unlike the replace used in
            // ConflictResolvingDao.
            affected = writableDb().update(table, values, where, args);
            if (CommonUtils.isMydaoLogOn()) {
                Logger.logDebug(table + String.format(", update %s data", affected));
            }
        } finally {
            databaseHolder.unlockWrite();
        }

        if (affected > 0 && notify) {
            DatabaseChangedEvent event = new DatabaseChangedEvent(table, databaseHolder.getName());
            event.addChangedDataList(2, changedRows);
            EventBus.getDefault().post(event);
        }

        return affected;
    }

    /**
     * A null or empty list returns 0 without calling bulkInsert.
     */
    public int insertAll(List<T> datas, boolean notify) {
        int inserted = 0;
        if (datas != null && !datas.isEmpty()) {
            // Entities are converted in list order, so values[i] matches datas.get(i).
            ContentValues[] values = new ContentValues[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                values[i] = datas.get(i).toContentValues();
            }

            inserted = bulkInsert(values, notify);
        }
        return inserted;
    }

    @Override
    public void close() {
        if (opener != null) {
            opener.close();
        }
    }

    // Deletes every row; returns whether anything was deleted.
    public boolean deleteAllRows(boolean notify) {
        // Long.MAX_VALUE is the largest 64-bit integer SQLite stores, so the condition holds for
        // any integer _id; notify adds the deleteRows snapshot and event.
        return deleteRows("_id <= " + Long.MAX_VALUE, null, notify) > 0;
    }
}
