/*
 * Entity for one stored HTTP header of a download: its download id, header name and value. It is
 * built from a cursor row, from ContentValues or from plain arguments, and turned back into
 * ContentValues for the DAO. Unset fields hold sentinel values, so toContentValues writes only the
 * fields that were given and a partial update leaves other columns alone. Two objects are equal
 * when they share a download id and a header name ignoring case.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;

/**
 * 存储下载请求的HTTP头属性对象
 */
final class MyRequestHeadersDataObj implements DbEntity {
    /**
     * Sentinel for an unset download id; toContentValues omits the column while the field holds
     * this value.
     */
    private long downloadId = -2147389650L;
    /**
     * INVALID_STRING marks an unset text field. It is compared by reference, so only this exact
     * object counts as unset.
     */
    private String header = DbEntity.INVALID_STRING;
    private String value = DbEntity.INVALID_STRING;

    /**
     * Reads each column at the index the DAO singleton reports for its name.
     */
    public MyRequestHeadersDataObj(Cursor cursor) {
        downloadId = cursor.getLong(MyRequestHeadersDao.getInstance().getColumnIndex(MyRequestHeadersDatabaseHelper.COLUMN_DOWNLOAD_ID));
        header = cursor.getString(MyRequestHeadersDao.getInstance().getColumnIndex(MyRequestHeadersDatabaseHelper.COLUMN_HEADER));
        value = cursor.getString(MyRequestHeadersDao.getInstance().getColumnIndex(MyRequestHeadersDatabaseHelper.COLUMN_VALUE));
    }

    /**
     * Fields missing from the values keep their sentinels.
     */
    public MyRequestHeadersDataObj(ContentValues contentValues) {
        fillFrom(contentValues);
    }

    public MyRequestHeadersDataObj(long downloadId, String header, String value) {
        this.downloadId = downloadId;
        this.header = header;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;

        if (this == object) {
            return true;
        } else if (object != null && object.getClass() == MyRequestHeadersDataObj.class) {
            MyRequestHeadersDataObj userProfileDbObjDb = (MyRequestHeadersDataObj) object;
            // Header names compare case-insensitively, and the value plays no part in equality.
            if (downloadId == userProfileDbObjDb.downloadId && header.equalsIgnoreCase(userProfileDbObjDb.header)) {
                return true;
            }
        }
        return result;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getHeader() {
        return header;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int code = 17;

        // 每个成员变量都计算一下hashcode进来：
        code = 31 * code + (int) (downloadId ^ (downloadId >>> 32));
        code = 31 * code + (header.hashCode() ^ (header.hashCode() >>> 32));
        return code;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 这里采用blacklist的方法来过滤:只排除值为无效标记值的项
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues(5);

        if (downloadId != -2147389650L) {
            values.put(MyRequestHeadersDatabaseHelper.COLUMN_DOWNLOAD_ID, downloadId);
        }

        // A null header set through setHeader is written as the empty string, whereas the sentinel
        // is skipped.
        if (header != DbEntity.INVALID_STRING) {
            values.put(MyRequestHeadersDatabaseHelper.COLUMN_HEADER, header == null ? "" : header);
        }

        if (value != DbEntity.INVALID_STRING) {
            values.put(MyRequestHeadersDatabaseHelper.COLUMN_VALUE, value == null ? "" : value);
        }

        return values;
    }

    @Override
    public void fillFrom(ContentValues values) {
        // Only keys present in the values overwrite fields; a null argument changes nothing.
        if (values != null) {
            if (values.containsKey(MyRequestHeadersDatabaseHelper.COLUMN_DOWNLOAD_ID)) {
                downloadId = values.getAsLong(MyRequestHeadersDatabaseHelper.COLUMN_DOWNLOAD_ID);
            }

            if (values.containsKey(MyRequestHeadersDatabaseHelper.COLUMN_HEADER)) {
                header = values.getAsString(MyRequestHeadersDatabaseHelper.COLUMN_HEADER);
            }

            if (values.containsKey(MyRequestHeadersDatabaseHelper.COLUMN_VALUE)) {
                value = values.getAsString(MyRequestHeadersDatabaseHelper.COLUMN_VALUE);
            }
        }
    }
}
