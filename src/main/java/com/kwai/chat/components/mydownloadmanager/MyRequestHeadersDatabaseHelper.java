package com.kwai.chat.components.mydownloadmanager;

import android.database.sqlite.SQLiteDatabase;

import com.kwai.chat.components.mydao.db.DatabaseHelper;
import com.kwai.chat.components.mydao.property.TableProperty;

/**
 * 存储下载请求的HTTP头属性的数据表定义
 */
final class MyRequestHeadersDatabaseHelper extends DatabaseHelper {
    private static final String DATABASE_NAME = "MyDownloadHeader.db";
    /**
     * onUpgrade does nothing, so raising this number alone changes no existing table.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "headers";// 表名

    public static final String COLUMN_DOWNLOAD_ID = "downloadId";
    public static final String COLUMN_HEADER = "header";
    public static final String COLUMN_VALUE = "value";

    /**
     * 定义headers表及其列
     */
    public MyRequestHeadersDatabaseHelper() {
        TableProperty tableProperty = new TableProperty(TABLE_NAME);
        // Rows without a downloadId get 0.
        tableProperty.addColumnProperty(COLUMN_DOWNLOAD_ID, " INTEGER DEFAULT 0 ");
        tableProperty.addColumnProperty(COLUMN_HEADER, " TEXT ");
        tableProperty.addColumnProperty(COLUMN_VALUE, " TEXT ");
        addTableProperty(tableProperty);
    }

    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
