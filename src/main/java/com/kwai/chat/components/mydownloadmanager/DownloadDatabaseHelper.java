/*
 * Defines the download database for SimpleDao: a file named MyDownload.db at version 1 with one
 * table, "downloads", of twenty declared columns. DownloadDatabase passes an instance to its
 * parent constructor. The column names here are the exact keys that DownloadInfoData reads from
 * cursors and writes into ContentValues, so renaming a column means changing both places.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

final class DownloadDatabaseHelper extends DatabaseDefinition {

    public DownloadDatabaseHelper() {
        TableDefinition downloadTable = new TableDefinition("downloads");
        downloadTable.addColumn("url", " TEXT ");
        // A row inserted without a status takes 1 here, and allowed_network_types below also
        // defaults to 1; the other integer columns default to 0.
        downloadTable.addColumn("downloadStatus", " INTEGER DEFAULT 1");
        downloadTable.addColumn("filePath", " TEXT ");
        downloadTable.addColumn("mimeType", " TEXT ");
        downloadTable.addColumn("lastModification", " INTEGER DEFAULT 0 ");
        downloadTable.addColumn("cookieData", " TEXT ");
        downloadTable.addColumn("userAgent", " TEXT ");
        downloadTable.addColumn("ETag", " TEXT ");
        downloadTable.addColumn("referer", " TEXT ");
        downloadTable.addColumn("totalBytes", " INTEGER DEFAULT 0 ");
        // The key "currentytes" is spelled this way in every read and write in DownloadInfoData
        // too, and all of them have to match this definition.
        downloadTable.addColumn("currentytes", " INTEGER DEFAULT 0 ");
        downloadTable.addColumn("title", " TEXT ");
        downloadTable.addColumn("description", " TEXT ");
        downloadTable.addColumn("failedNumber", " INTEGER DEFAULT 0 ");
        downloadTable.addColumn("retryAfter", " INTEGER DEFAULT 0 ");
        downloadTable.addColumn("maxRetryCount", " INTEGER DEFAULT 0 ");
        downloadTable.addColumn("allowed_network_types", " INTEGER DEFAULT 1");
        downloadTable.addColumn("showNotification", " INTEGER DEFAULT 0");
        downloadTable.addColumn("detailReason", " INTEGER DEFAULT 0");
        downloadTable.addColumn("createdTime", " INTEGER DEFAULT 0 ");
        // The table is only registered after all of its columns are added, so the full column set
        // is part of the definition.
        addTable(downloadTable);
    }

    @Override
    public String getName() {
        return "MyDownload.db";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
