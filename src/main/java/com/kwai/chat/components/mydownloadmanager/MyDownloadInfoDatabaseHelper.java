/*
 * Defines version 1 of the MyDownload.db database with a single downloads table whose column names
 * are the keys that MyDownloadInfoDataObj reads and writes. The constructor builds the table with
 * TableDefinition and registers it through addTable, and MyDownloadInfoDao later reaches it as the
 * first table for its queries and inserts. The column-name constants are shared by the data object
 * and the DAO, so ContentValues keys and cursor lookups match the table; changing a constant
 * renames the column for all of them.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

final class MyDownloadInfoDatabaseHelper extends DatabaseDefinition {
    // Name of the database file
	private static final String DATABASE_NAME = "MyDownload.db";
    private static final int DATABASE_VERSION = 1;


	public static final String TABLE_NAME = "downloads";

	//id 表头
	//url   下载url
	//downloadStatus 下载状态
	//filePath 本地文件路径
	//mimeType 文件mime
	//lastModification 上次更新时间
	//cookie 数据
	//userAgent
	//etag
	//referer
	//total bytes 文件大小
	//current bytes 当前进度
	//title 文件名称
	//decription 描述
	//failid number
	//retry after 再次重试的时间间隔
	//max retry count 最大重试次数
	//分配的网络类型
	//是否显示notification
	//详细原因
	//createTime

	public MyDownloadInfoDatabaseHelper() {
		super();
		// Columns are added in the order listed here, which is the order in which the DAO's
		// full-column query returns them.
		TableDefinition downloadInfoTable = new TableDefinition(TABLE_NAME);
		downloadInfoTable.addColumn(COLUMN_URL, " TEXT ");
		// Defaults matter because toContentValues leaves out any field still at its marker, so
		// inserting a partly filled object falls back to them: downloadStatus and allowed network
		// types get 1, the other integer columns get 0, and text columns get no default, so they
		// are left NULL.
		downloadInfoTable.addColumn(COLUMN_DOWNLOAD_STATUS, " INTEGER DEFAULT 1");
		downloadInfoTable.addColumn(COLUMN_FILE_PATH, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_MIME_TYPE, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_LAST_MODIFICATION, " INTEGER DEFAULT 0 ");
		downloadInfoTable.addColumn(COLUMN_COOKIE_DATA, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_USER_AGENT, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_ETAG, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_REFERER, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_TOTAL_BYTES, " INTEGER DEFAULT 0 ");
		downloadInfoTable.addColumn(COLUMN_CURRENT_BYTES, " INTEGER DEFAULT 0 ");
		downloadInfoTable.addColumn(COLUMN_TITLE, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_DESCRIPTION, " TEXT ");
		downloadInfoTable.addColumn(COLUMN_FAILED_NUMBER, " INTEGER DEFAULT 0 ");
		downloadInfoTable.addColumn(COLUMN_RETRY_AFTER, " INTEGER DEFAULT 0 ");
		downloadInfoTable.addColumn(COLUMN_MAX_RETRY_COUNT, " INTEGER DEFAULT 0 ");
		downloadInfoTable.addColumn(COLUMN_ALLOWED_NETWORK_TYPES, " INTEGER DEFAULT 1");
		downloadInfoTable.addColumn(COLUMN_SHOW_NOTIFICATION, " INTEGER DEFAULT 0");
		downloadInfoTable.addColumn(COLUMN_DETAIL_REASON, " INTEGER DEFAULT 0");
		downloadInfoTable.addColumn(COLUMN_CREATED_TIME, " INTEGER DEFAULT 0 ");
		// Because this is the only table added, it is the one MyDownloadInfoDao gets from
		// getFirstTable for its table name and column list.
		addTable(downloadInfoTable);
	}

	@Override
	public int getVersion() {
		// Reported to the database layer together with getName to identify which database and
		// schema version this helper describes.
		return DATABASE_VERSION;
	}

	@Override
	public String getName() {
		return DATABASE_NAME;
	}

	/**
    * 下载url
    */
    public static final String COLUMN_URL = "url";

    /**
     * downloadStatus 下载状态
     */
    public static final String COLUMN_DOWNLOAD_STATUS = "downloadStatus";

    /**
     * filePath 本地文件路径
     */
    public static final String COLUMN_FILE_PATH = "filePath";

    /**
     * mimeType 文件mime
     */
    public static final String COLUMN_MIME_TYPE = "mimeType";


    /**
     * lastModification 上次更新时间
     */
    public static final String COLUMN_LAST_MODIFICATION = "lastModification";

    /**
     * cookie 数据
     */
    public static final String COLUMN_COOKIE_DATA = "cookieData";

    /**
     * userAgent
     */
    public static final String COLUMN_USER_AGENT = "userAgent";

    /**
     * eTag 文件etag
     */
    public static final String COLUMN_ETAG = "ETag";

    /**
     * refer
     */
    public static final String COLUMN_REFERER = "referer";

    /**
     * total bytes 文件大小
     */
    public static final String COLUMN_TOTAL_BYTES = "totalBytes";

    /**
     * current bytes 当前进度
     */
    public static final String COLUMN_CURRENT_BYTES = "currentytes";

    /**
     * title 文件名称
     */
    public static final String COLUMN_TITLE = "title";

    /**
     * decription 描述
     */
    public static final String COLUMN_DESCRIPTION = "description";

    /**
     * failid number
     */
    public static final String COLUMN_FAILED_NUMBER = "failedNumber";

    /**
     * retry after 再次重试的时间间隔
     */
    public static final String COLUMN_RETRY_AFTER = "retryAfter";

    /**
     * max retry count 最大重试次数
     */
    public static final String COLUMN_MAX_RETRY_COUNT = "maxRetryCount";

    /**
     * 分配的网络类型
     */
    public static final String COLUMN_ALLOWED_NETWORK_TYPES = "allowed_network_types";

    /**
     * 是否显示notification
     */
    public static final String COLUMN_SHOW_NOTIFICATION = "showNotification";

    /**
     * 详细原因
     */
    public static final String COLUMN_DETAIL_REASON = "detailReason";

    /**
     * createTime
     */
    public static final String COLUMN_CREATED_TIME = "createdTime";



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
