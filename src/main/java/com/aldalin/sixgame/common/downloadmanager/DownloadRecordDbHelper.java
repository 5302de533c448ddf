/*
 * Defines the AppDownloadRecord.db database for the base DatabaseDefinition: one download_record
 * table with eleven columns, plus the database name and version 1. Columns names those same
 * columns as enum constants, so other classes build ContentValues keys and where clauses from
 * them. columnIndexOf maps a column name to its fixed cursor position, and DownloadRecord's Cursor
 * constructor relies on that mapping.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

public class DownloadRecordDbHelper extends DatabaseDefinition {

    /**
     * Constant names must equal the column names passed to addColumn exactly, because name() is
     * used both as the ContentValues key and inside SQL.
     */
    public enum Columns {

        downloadId, downloadType, url, version, downloadingPath, completedPath, downloadStatus, createdTime, completedTime, detailReason, extra

    }

    public DownloadRecordDbHelper() {
        // The order of these addColumn calls must stay in step with the positions that
        // columnIndexOf returns; inserting a column in the middle would shift every index after
        // it.
        TableDefinition table = new TableDefinition("download_record");
        table.setVirtualTable(false);
        table.addColumn("downloadId", " INTEGER DEFAULT 0 ");
        table.addColumn("downloadType", " INTEGER DEFAULT 0 ");
        table.addColumn("url", " TEXT ");
        table.addColumn("version", " TEXT ");
        table.addColumn("downloadingPath", " TEXT ");
        table.addColumn("completedPath", " TEXT ");
        // downloadStatus defaults to 1 rather than 0, so an inserted record with no status set
        // starts at 1.
        table.addColumn("downloadStatus", " INTEGER DEFAULT 1");
        table.addColumn("createdTime", " INTEGER DEFAULT 0 ");
        table.addColumn("completedTime", " INTEGER DEFAULT 0 ");
        table.addColumn("detailReason", " INTEGER DEFAULT 0 ");
        table.addColumn("extra", " TEXT ");
        addTable(table);

    }

    @Override
    public String getName() {
        return "AppDownloadRecord.db";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Cursor index of a column of download_record, -1 if unknown
    static int columnIndexOf(String columnName) {
        // _id sits at position 0, and the table columns follow from 1 in definition order; for
        // example, extra, the eleventh column, is at 11.
        if (BaseColumns._ID.equals(columnName)) {
            return 0;
        }
        if (Columns.downloadId.name().equals(columnName)) {
            return 1;
        }
        if (Columns.downloadType.name().equals(columnName)) {
            return 2;
        }
        if (Columns.url.name().equals(columnName)) {
            return 3;
        }
        if (Columns.version.name().equals(columnName)) {
            return 4;
        }
        if (Columns.downloadingPath.name().equals(columnName)) {
            return 5;
        }
        if (Columns.completedPath.name().equals(columnName)) {
            return 6;
        }
        if (Columns.downloadStatus.name().equals(columnName)) {
            return 7;
        }
        if (Columns.createdTime.name().equals(columnName)) {
            return 8;
        }
        if (Columns.completedTime.name().equals(columnName)) {
            return 9;
        }
        if (Columns.detailReason.name().equals(columnName)) {
            return 10;
        }
        if (Columns.extra.name().equals(columnName)) {
            return 11;
        }

        return -1;
    }
}
