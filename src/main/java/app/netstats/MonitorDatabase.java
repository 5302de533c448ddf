/*
 * Gives the monitor table one shared DAO, built at class load from the MonitorDatabaseHelper
 * schema and the application context. Rows read back become MonitorRecord objects through readRow.
 * bulkInsert writes a batch in one transaction under the holder's write lock, replacing rows whose
 * key already exists.
 */
package app.netstats;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.db.DbEntity;
import app.db.SimpleDao;

import com.kwai.chat.kwailink.base.AppContextHolder;

class MonitorDatabase extends SimpleDao {
    /**
     * Built during class initialization, so AppContextHolder must already hold a context the first
     * time this class is touched.
     */
    private static MonitorDatabase instance = new MonitorDatabase(new MonitorDatabaseHelper(), AppContextHolder.getContext());

    private MonitorDatabase(DatabaseDefinition userDef, Context ctx) {
        super(userDef, ctx);
    }

    public static MonitorDatabase getInstance() {
        return instance;
    }

    @Override
    protected DbEntity readRow(Cursor cursor) {
        return new MonitorRecord(cursor);
    }

    /**
     * Returns how many rows got a positive row id. Example: with three values where the second
     * throws SQLException, the result is 2 and the rest commits. Any other exception sets the
     * count to 0, and since setTransactionSuccessful is never reached, endTransaction rolls the
     * batch back.
     */
    @Override
    public int bulkInsert(ContentValues[] list, boolean notify) {
        int success = 0;
        if(list != null && list.length > 0) {
            String tableName = getHolder().getFirstTable().getTableName();
            try {
                getHolder().lockWrite();
                long code = 0;
                SQLiteDatabase db = writableDb();
                db.beginTransaction();
                try {
                    for (ContentValues cv : list) {
                        code = 0l;
                        try {
                            code = db.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                        } catch (SQLException e) {
                        }
                        if (code > 0) {
                            success++;
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    success = 0;
                } finally {
                    db.endTransaction();
                }
            } finally {
                getHolder().unlockWrite();
            }
        }
        return success;
    }
}
