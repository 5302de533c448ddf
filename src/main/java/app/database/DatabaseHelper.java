/*
 * Opens the database that a DatabaseDefinition describes through Android's SQLiteOpenHelper and
 * answers its create, upgrade and downgrade callbacks. On creation it runs, inside one
 * transaction, each registered table's CREATE statement followed by that table's index statements;
 * upgrade and downgrade go to the definition. One bit in upgradeFlags per callback makes that
 * callback's work run at most once per helper instance, and each callback can be timed when
 * logging is on.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.log.Assertions;
import app.log.Logger;
import app.schema.TableDefinition;
import app.ui.resids.CommonUtils;
import app.util.StringBuilderHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(DatabaseDefinition definition, Context context) {
        // The file name and version both come from the definition, so raising getVersion is what
        // makes SQLiteOpenHelper call onUpgrade the next time the database is opened.
        super(context, definition.getName(), null, definition.getVersion());
        this.definition = definition;
        Assertions.require(this.definition != null, "DatabaseHelper is null");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stays -1 while mydao logging is off; endTimer is then skipped as well, so the id is used
        // only when a timer was started.
        int id = -1;

        if (CommonUtils.isMydaoLogOn()) {
            id = Logger.startTimer(StringBuilderHelper.create(" db onCreate ").append(this.definition.getClass().getName()).toString()).intValue();
        }

        // Locking on the helper keeps the flag test, the work and the flag update together when
        // several threads reach the callback.
        synchronized (this) {
            // Bit 0 marks creation as done, and bits 1 and 2 do the same for upgrade and
            // downgrade; after a create and then an upgrade the flags hold 0b011.
            if ((upgradeFlags & (1 << 0)) != (1 << 0)) {
                try {
                    db.beginTransaction();
                    if (this.definition.getTables() != null) {
                        for (int i = 0; i < this.definition.getTables().size(); i++) {
                            TableDefinition t = this.definition.getTables().get(i);
                            if (t != null) {
                                //创建表
                                CommonUtils.safeExecSql(db, t.toCreateSql());

                                //创建索引
                                if (t.getIndexes() != null) {
                                    for (int j = 0; j < t.getIndexes().size(); j++) {
                                        CommonUtils.safeExecSql(db, t.buildIndexSql(t.getIndexes().get(j)));
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when no SQLException escaped; otherwise endTransaction rolls
                    // back every table and index created so far.
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    if (CommonUtils.isMydaoLogEnabled()) {
                        Logger.logError(e);
                    }
                } finally {
                    db.endTransaction();
                }
                // The bit is set even after a failed transaction, so creation is not retried on
                // this helper instance.
                upgradeFlags |= (1 << 0);
            }
        }

        if (CommonUtils.isMydaoLogOn()) {
            Logger.endTimer(Integer.valueOf(id));
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int id = -1;
        if (CommonUtils.isMydaoLogOn()) {
            id = Logger.startTimer(StringBuilderHelper.create(" db onDowngrade ").append(this.definition.getClass().getName()).toString()).intValue();
        }
        synchronized (this) {
            if ((upgradeFlags & (1 << 2)) != (1 << 2)) {
                try {
                    definition.onDowngrade(db, oldVersion, newVersion);
                } catch (SQLException e) {
                    if (CommonUtils.isMydaoLogEnabled()) {
                        Logger.logError(e);
                    }
                }
                // As with creation, the bit is set whether or not the definition's downgrade
                // threw.
                upgradeFlags |= (1 << 2);
            }
        }

        if (CommonUtils.isMydaoLogOn()) {
            Logger.endTimer(Integer.valueOf(id));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int id = -1;
        if (CommonUtils.isMydaoLogOn()) {
            id = Logger.startTimer(StringBuilderHelper.create(" db onUpgrade ").append(this.definition.getClass().getName()).toString()).intValue();
        }
        synchronized (this) {
            if ((upgradeFlags & (1 << 1)) != (1 << 1)) {
                try {
                    definition.onUpgrade(db, oldVersion, newVersion);
                } catch (SQLException e) {
                    if (CommonUtils.isMydaoLogEnabled()) {
                        Logger.logError(e);
                    }
                }
                upgradeFlags |= (1 << 1);
            }
        }

        if (CommonUtils.isMydaoLogOn()) {
            Logger.endTimer(Integer.valueOf(id));
        }
    }

    private volatile byte upgradeFlags = (byte) 0x0;
    private DatabaseDefinition definition;
}
