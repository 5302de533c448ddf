/*
 * Schema for the separate MyDownloadHeader.db database at version 1. It holds a single headers
 * table with an integer download id (default 0) and text header name and value. The DAO reads this
 * as the helper's first table and uses the column constants in its selection strings.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

/**
 * 存储下载请求的HTTP头属性的数据表定义
 */
final class MyRequestHeadersDatabaseHelper extends DatabaseDefinition {
    private static final String DATABASE_NAME = "MyDownloadHeader.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "headers";// 表名

    public static final String COLUMN_DOWNLOAD_ID = "downloadId";
    public static final String COLUMN_HEADER = "header";
    public static final String COLUMN_VALUE = "value";

    /**
     * 定义headers表及其列
     */
    public MyRequestHeadersDatabaseHelper() {
        TableDefinition tableProperty = new TableDefinition(TABLE_NAME);
        tableProperty.addColumn(COLUMN_DOWNLOAD_ID, " INTEGER DEFAULT 0 ");
        tableProperty.addColumn(COLUMN_HEADER, " TEXT ");
        tableProperty.addColumn(COLUMN_VALUE, " TEXT ");
        addTable(tableProperty);
    }

    @Override
    public String getName() {
        return DATABASE_NAME;
    }

    @Override
    public int getVersion() {
        return DATABASE_VERSION;
    }

    /**
     * No upgrade steps run for any version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
