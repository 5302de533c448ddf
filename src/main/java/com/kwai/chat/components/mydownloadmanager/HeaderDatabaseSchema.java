/*
 * Describes the header database: a file named MyDownloadHeader.db at version 1 with one headers
 * table holding a download id, a header name and its value. onUpgrade does nothing, so raising the
 * version would leave existing data unchanged.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

final class HeaderDatabaseSchema extends DatabaseDefinition {

    public HeaderDatabaseSchema() {
        TableDefinition headerTable = new TableDefinition("headers");
        headerTable.addColumn("downloadId", " INTEGER DEFAULT 0 ");
        headerTable.addColumn("header", " TEXT ");
        headerTable.addColumn("value", " TEXT ");

        addTable(headerTable);
    }

    @Override
    public String getName() {
        return "MyDownloadHeader.db";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 占位
    }
}
