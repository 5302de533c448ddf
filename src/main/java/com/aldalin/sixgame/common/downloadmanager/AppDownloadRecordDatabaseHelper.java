/*
 * Declares a SQLite database named AppDownloadRecord.db at version 1 with one non-virtual table,
 * download_record, whose columns the constructor builds and hands to the base class through
 * addTable. getColumnNameIndex maps a column name to a fixed position: "_id" is 0, and the
 * declared columns follow from 1 to 11 in the same order the constructor adds them. The
 * constructor and the index mapping must change together, or the positions will stop matching the
 * column order.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

public class AppDownloadRecordDatabaseHelper extends DatabaseDefinition {
  public static final String COLUMN_DOWNLOADID = "downloadId";
  public static final String COLUMN_DOWNLOADTYPE = "downloadType";
  public static final String COLUMN_URL = "url";
  public static final String COLUMN_VERSION = "version";
  public static final String COLUMN_DOWNLOADINGPATH = "downloadingPath";
  public static final String COLUMN_COMPLETEDPATH = "completedPath";
  public static final String COLUMN_DOWNLOADSTATUS = "downloadStatus";
  public static final String COLUMN_CREATEDTIME = "createdTime";
  public static final String COLUMN_COMPLETEDTIME = "completedTime";
  public static final String COLUMN_DETAILREASON = "detailReason";
  public static final String COLUMN_EXTRA = "extra";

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

  /**
   * Each type string is used as the column's SQL type clause, so the DEFAULT values apply to rows
   * inserted without that column.
   */
  public AppDownloadRecordDatabaseHelper() {
    TableDefinition tableProperty = new TableDefinition("download_record");
    tableProperty.setVirtualTable(false);
    tableProperty.addColumn(COLUMN_DOWNLOADID, " INTEGER DEFAULT 0 "); // downloadid
    tableProperty.addColumn(COLUMN_DOWNLOADTYPE, " INTEGER DEFAULT 0 "); // 下载的业务类型
    tableProperty.addColumn(COLUMN_URL, " TEXT "); // 下载的网址
    tableProperty.addColumn(COLUMN_VERSION, " TEXT "); // 下载的版本
    tableProperty.addColumn(COLUMN_DOWNLOADINGPATH, " TEXT "); // 下载中的文件路径
    tableProperty.addColumn(COLUMN_COMPLETEDPATH, " TEXT "); // 下载完成的文件路径
    // Default 1 equals AppDownloadStatusEnum.DOWNLOAD_STATUS_PENDING, so a row stored without a
    // status reads as pending.
    tableProperty.addColumn(COLUMN_DOWNLOADSTATUS, " INTEGER DEFAULT 1"); // 下载的状态
    tableProperty.addColumn(COLUMN_CREATEDTIME, " INTEGER DEFAULT 0 ");
    tableProperty.addColumn(COLUMN_COMPLETEDTIME, " INTEGER DEFAULT 0 ");
    tableProperty.addColumn(COLUMN_DETAILREASON, " INTEGER DEFAULT 0 ");
    tableProperty.addColumn(COLUMN_EXTRA, " TEXT "); // 额外字段
    addTable(tableProperty);
  }

  /**
   * Compares with String.equals, so matching is case-sensitive: "url" gives 3, while "URL", null
   * or any unknown name falls through to -1.
   */
  static int getColumnNameIndex(String columnName) {
    if ("_id".equals(columnName)) {
      return 0;
    } else if (COLUMN_DOWNLOADID.equals(columnName)) {
      return 1;
    } else if (COLUMN_DOWNLOADTYPE.equals(columnName)) {
      return 2;
    } else if (COLUMN_URL.equals(columnName)) {
      return 3;
    } else if (COLUMN_VERSION.equals(columnName)) {
      return 4;
    } else if (COLUMN_DOWNLOADINGPATH.equals(columnName)) {
      return 5;
    } else if (COLUMN_COMPLETEDPATH.equals(columnName)) {
      return 6;
    } else if (COLUMN_DOWNLOADSTATUS.equals(columnName)) {
      return 7;
    } else if (COLUMN_CREATEDTIME.equals(columnName)) {
      return 8;
    } else if (COLUMN_COMPLETEDTIME.equals(columnName)) {
      return 9;
    } else if (COLUMN_DETAILREASON.equals(columnName)) {
      return 10;
    } else if (COLUMN_EXTRA.equals(columnName)) {
      return 11;
    }
    return -1;
  }
}
