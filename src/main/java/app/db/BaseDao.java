/*
 * Base for data-access objects over the first table of a DatabaseDefinition. Subclasses supply the
 * database handles, row mapping, inserts and updates, while this class swaps definitions and runs
 * filtered reads and deletes. Reads go queryList → queryCursor → readableDb under the definition's
 * read lock, and deletes hold its write lock. With notify set, a delete first snapshots the
 * matching rows through queryList and, after a non-zero delete, posts them in a
 * DatabaseChangedEvent on the default EventBus.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.database.DatabaseHelper;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.mydao.event.DatabaseChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDao<T extends DbEntity> implements Queryable<T> {

    /**
     * setDefinition replaces both fields together; volatile so other threads see the latest
     * references.
     */
    protected volatile DatabaseDefinition databaseHolder;
    protected volatile DatabaseHelper opener;

    public BaseDao(DatabaseDefinition databaseHolder, Context context) {
        setDefinition(databaseHolder, context);
    }

    public abstract DatabaseDefinition getHolder();

    protected abstract T readRow(Cursor cursor);

    public abstract void close();

    /**
     * Holds the previous definition's write lock during the swap, so no write through the old lock
     * overlaps it. close() runs after databaseHolder changes but before opener is replaced, so it
     * closes the previous helper. From the constructor both fields are still null, so no lock is
     * taken and close() must accept a null opener.
     */
    public void setDefinition(DatabaseDefinition databaseDefinition, Context context) {
        DatabaseDefinition oldDb = this.databaseHolder;
        try {
            if (oldDb != null) {
                oldDb.lockWrite();
            }
            this.databaseHolder = databaseDefinition;
            close();
            opener = new DatabaseHelper(databaseHolder, context);
        } finally {
            if (oldDb != null) {
                oldDb.unlockWrite();
            }
        }
    }

    @Deprecated
    public abstract int update(ContentValues values, String where, String[] args, boolean notify);

    public abstract int bulkInsert(ContentValues[] values, boolean notify);

    public abstract SQLiteDatabase readableDb();

    public abstract SQLiteDatabase writableDb();

    @Deprecated
    public abstract Cursor rawQuery(String sqlStmt, String[] args);

    @Deprecated
    public Cursor queryCursor(String[] columns, String where, String[] args,
            String groupBy, String having,
            String orderBy, String limit) {
        // Always reads the definition's first table; the other arguments go straight to
        // SQLiteDatabase.query.
        return readableDb().query(databaseHolder.getFirstTable().getTableName(), columns, where, args, groupBy, having, orderBy, limit);
    }

    @Deprecated
    public int deleteRows(String where, String[] args, boolean notify) {
        // The snapshot is taken before the delete so the event can carry the rows being removed;
        // without notify no extra query runs.
        List<T> changedRows = notify ? queryList(where, args, null, null, null, null) : null;
        final String table = databaseHolder.getFirstTable().getTableName();

        int delRows = 0;
        try {
            databaseHolder.lockWrite();
            delRows = writableDb().delete(table, where, args);
            if (CommonUtils.isMydaoLogOn()) {
                Logger.logDebug(table + String.format(", delete %s data", delRows));
            }
        } finally {
            databaseHolder.unlockWrite();
        }

        if (delRows > 0 && notify) {
            DatabaseChangedEvent event = new DatabaseChangedEvent(table, databaseHolder.getName());
            // Change code 3 is used here, while update passes 2 and bulkInsert passes 1.
            event.addChangedDataList(3, changedRows);
            EventBus.getDefault().post(event);
        }
        return delRows;
    }

    public List<T> queryList(String where, String[] args,
            String groupBy, String having,
            String orderBy,
            String limit) {
        // Stays -1 when logging is off; endTimer is then skipped as well, so the value is never
        // used.
        int handler = -1;
        if (CommonUtils.isMydaoLogOn()) {
            handler = Logger.startTimer("DAO query " + getHolder().getName()).intValue();
        }

        ArrayList<T> data = null;
        Cursor cursor = null;
        try {
            databaseHolder.lockRead();
            cursor = queryCursor(databaseHolder.getFirstTable().getColumnNames(), where, args, groupBy, having, orderBy, limit);
            // Returns null, not an empty list, when the cursor is null or has no rows, which is
            // why update checks the result for null.
            if (cursor != null && cursor.moveToFirst()) {
                data = new ArrayList<>(cursor.getCount());
                do {
                    data.add(readRow(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            // Close errors are swallowed so the read lock below is released on every path.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            databaseHolder.unlockRead();
        }

        if (CommonUtils.isMydaoLogOn()) {
            Logger.endTimer(handler);
        }

        return data;
    }

    @Deprecated
    public boolean insert(T values, boolean notify) {
        // A null entity gives 0 without touching the database, so the result is false; otherwise
        // one row goes through the subclass's bulkInsert.
        int inserted = values != null ? bulkInsert(new ContentValues[]{values.toContentValues()}, notify) : 0;
        return inserted > 0;
    }
}
