/*
 * Represents one stored header row: a download id, a header name and its value, either built
 * directly or read from a cursor using the header table's column indexes. Fields start at sentinel
 * values so that toContentValues writes only the fields set by a constructor or by fillFrom.
 * equals compares the download id and the header name ignoring case.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;

final class RequestHeader implements DbEntity {

    // sentinel meaning "downloadId not set"
    private long downloadId = -2147389650L;
    /**
     * The sentinel is checked by reference, not with equals, so only this exact shared object
     * counts as unset, and any other string, even an equal one, is written.
     */
    private String header = DbEntity.tableName, value = DbEntity.tableName;

    public RequestHeader(long downloadId, String header, String value) {
        this.downloadId = downloadId;
        this.header = header;
        this.value = value;
    }

    public RequestHeader(Cursor cursor) {
        downloadId = cursor.getLong(HeaderDatabase.getInstance().getHolder().getColumnIndex("downloadId"));
        header = cursor.getString(HeaderDatabase.getInstance().getHolder().getColumnIndex("header"));
        value = cursor.getString(HeaderDatabase.getInstance().getHolder().getColumnIndex("value"));
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues(5);
        // Fields still at their sentinels are left out, so the resulting values hold only the
        // columns that were set.
        if (downloadId != -2147389650L)
            values.put("downloadId", downloadId);
        if (header != DbEntity.tableName) {
            values.put("header", header != null ? header : "");
        }
        if (value != DbEntity.tableName) {
            values.put("value", value != null ? value : "");
        }
        return values;
    }

    public String getHeader() {
        return header;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RequestHeader requestHeader = (RequestHeader) o;
        // Header names compare ignoring case, so Accept and accept for the same download are
        // equal; the value is not compared.
        return ((this.downloadId == requestHeader.downloadId) && this.header.equalsIgnoreCase(requestHeader.header));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result  + ((int) (downloadId ^ (downloadId >>> 32)));
        result = 31 * result + (int)(header.hashCode() ^ (header.hashCode() >>> 32));
        return result;
    }

    @Override
    public void fillFrom(ContentValues values) {
        if (values == null) {
            return;
        }
        // Only keys present in values overwrite fields, so a partial set leaves the other fields
        // unchanged, and null values change nothing.
        if (values.containsKey("downloadId")) {
            this.downloadId = values.getAsLong("downloadId");
        }
        if (values.containsKey("header")) {
            this.header = values.getAsString("header");
        }
        if (values.containsKey("value")) {
            this.value = values.getAsString("value");
        }
    }
}
