/*
 * Declares the monitor_data table in MonitorAgent.db at schema version 1, with one column for each
 * MonitorRecord field other than its id; onUpgrade does nothing.
 */
package app.netstats;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

class MonitorDatabaseHelper extends DatabaseDefinition {
    public MonitorDatabaseHelper() {
        // Column names must match the keys MonitorRecord writes in toContentValues and looks up
        // through MonitorHelper.columnIndex; renaming one here alone breaks both paths.
        TableDefinition table = new TableDefinition("monitor_data");
        table.addColumn("userId", " INTEGER DEFAULT 0 ");
        table.addColumn("appVersion", " TEXT ");
        table.addColumn("sysVersion", " TEXT ");
        table.addColumn("linkVersion", " TEXT ");
        table.addColumn("clientIp", " TEXT ");
        table.addColumn("serverIp", " TEXT ");
        table.addColumn("serverPort", " INTEGER DEFAULT 0 ");
        table.addColumn("command", " TEXT ");
        table.addColumn("errorCode", " INTEGER DEFAULT 0 ");
        table.addColumn("cost", " INTEGER DEFAULT 0 ");
        table.addColumn("seqId", " INTEGER DEFAULT 0 ");
        table.addColumn("apnType", " INTEGER DEFAULT 0 ");
        table.addColumn("apnName", " TEXT ");
        // Holds System.currentTimeMillis() as set by buildRecord, not elapsed time.
        table.addColumn("timeStamp", " INTEGER DEFAULT 0 ");
        table.addColumn("extend", " TEXT ");
        addTable(table);
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getName() {
        return "MonitorAgent.db";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
