/*
 * DAO base whose writes resolve conflicts by replacement: update and bulkInsert pass
 * CONFLICT_REPLACE, so a row hitting a unique or primary-key constraint replaces the existing one.
 * Handles come from the helper BaseDao creates, and each write runs under the definition's write
 * lock. With notify set, update snapshots and patches the matching rows while bulkInsert collects
 * the rows that were stored, and each posts a DatabaseChangedEvent.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.mydao.event.DatabaseChangedEvent;
import com.aldalin.sixgame.common.downloadmanager.DownloadRecord;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class ConflictResolvingDao<T extends DbEntity> extends BaseDao<T> {

    public ConflictResolvingDao(DatabaseDefinition dbHolder, Context context) {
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

    @Override
    public int update(ContentValues values, String where, String[] args, boolean notify) {
        // Rows are read before the write and overwritten with the new values via fillFrom, so the
        // event carries them as they look after the update.
        List<T> changedRows = null;
        if (notify) {
            changedRows = super.queryList(where, args, null, null, null, null);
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
            affected = writableDb().updateWithOnConflict(table, values, where, args, SQLiteDatabase.CONFLICT_REPLACE);
            if (CommonUtils.isMydaoLogOn()) {
                Logger.logDebug(table + String.format(", update %s data", affected));
            }
        } finally {
            databaseHolder.unlockWrite();
        }

        // No event is posted when nothing changed, even with notify set.
        if (affected > 0 && notify) {
            DatabaseChangedEvent event = new DatabaseChangedEvent(table, databaseHolder.getName());
            event.addChangedDataList(2, changedRows);
            EventBus.getDefault().post(event);
        }

        return affected;
    }

    @Override
    public int bulkInsert(ContentValues[] values, boolean notify) {
        int insertRows = 0;
        // Null or empty input returns 0 with no lock, transaction or event.
        if (values != null && values.length > 0) {
            List<DownloadRecord> datas = new ArrayList<>(values.length);

            final String table = databaseHolder.getFirstTable().getTableName();
            try {
                databaseHolder.lockWrite();
                SQLiteDatabase db = writableDb();
                // One transaction covers the batch; it is committed only if the loop finishes,
                // otherwise endTransaction rolls it back.
                db.beginTransaction();
                try {
                    for (ContentValues value : values) {
                        long row = 0;
                        try {
                            // A per-row SQLException is swallowed and leaves row at 0, so that row
                            // is skipped while the rest continue; a -1 return also fails the row >
                            // 0 test. Example: three values where the second throws give
                            // insertRows 2 and two records in the event.
                            row = db.insertWithOnConflict(table, null, value, SQLiteDatabase.CONFLICT_REPLACE);
                        } catch (SQLException ignored) {
                            // IGNORE
                        }

                        if (row > 0) {
                            insertRows++;
                            // Each stored row is reported as a DownloadRecord built from its
                            // ContentValues.
                            datas.add(new DownloadRecord(value));
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    // The batch is rolled back, so nothing counts as inserted.
                    insertRows = 0;
                    datas.clear();
                } finally {
                    db.endTransaction();
                }
            } finally {
                databaseHolder.unlockWrite();
            }

            if (CommonUtils.isMydaoLogOn()) {
                Logger.logDebug(table + String.format(", bulkInsert() insert %s data", insertRows));
            }

            // Unlike update and deleteRows, the event is posted whenever notify is set, even when
            // no row was inserted.
            if (notify) {
                DatabaseChangedEvent event = new DatabaseChangedEvent(table, databaseHolder.getName());
                event.addChangedDataList(1, datas);
                EventBus.getDefault().post(event);
            }
        }
        return insertRows;
    }

    @Override
    @Deprecated
    public Cursor rawQuery(String sqlStmt, String[] args) {
        return readableDb().rawQuery(sqlStmt, args);
    }

    @Override
    public void close() {
        // The null check matters because BaseDao's constructor calls close() before any helper
        // exists.
        if (opener != null) {
            opener.close();
        }
    }
}
