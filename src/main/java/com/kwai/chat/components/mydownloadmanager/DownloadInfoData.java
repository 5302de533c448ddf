/*
 * Holds one row of the downloads table and converts it to and from cursors and ContentValues. Each
 * field starts at a marker value: either the integer below or the DbEntity.tableName reference for
 * strings. toContentValues writes a column only when its field no longer holds that marker, so an
 * object with only a few fields set produces a partial set of values. The cursor constructor
 * assigns every field, fillFrom assigns only the keys it is given, and the no-argument constructor
 * sets just createdTime. Equality and the hash code depend only on id. DownloadInfo reads the
 * getters and changes status and total bytes through the two setters.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;
import app.util.StringBuilderHelper;

/**
 * Contains MyDownloadInfoDataObj to read and post download information
 */
class DownloadInfoData implements DbEntity {

    /**
     * This starting value marks the field as unset; toContentValues omits "_id" while id still
     * equals it.
     */
    private long id = -2147389650L;

    /**
     * String fields are compared to this marker by reference (!=), not by equals, so only a field
     * still holding that exact object counts as unset.
     */
    private String url = DbEntity.tableName;

    private int downloadStatus = -2147389650;

    private String filePath = DbEntity.tableName;

    private String mimeType = DbEntity.tableName;

    private long lastModification = -2147389650L;

    private String cookieData = DbEntity.tableName;

    private String userAgent = DbEntity.tableName;

    private String eTag = DbEntity.tableName;

    private String referer = DbEntity.tableName;

    private long totalBytes = -2147389650L;

    private long currentBytes = -2147389650L;

    private String title = DbEntity.tableName;

    private String description = DbEntity.tableName;

    private int failedNumber = -2147389650; // 失败的次数，即重试的次数

    private int retryAfter = -2147389650; // 重连间隔时间，单位为ms

    private int maxRetryCount = -2147389650;

    /**
     * Read by DownloadInfo.shouldWaitForNetwork to choose between any network and wifi only.
     */
    private int allowedNetworkTypes = -2147389650;

    private int showNotification = -2147389650;

    private int detailReason = -2147389650;

    private long createdTime = -2147389650L;

    public DownloadInfoData() {
        // Because createdTime is set here, a new object always carries its creation time into
        // toContentValues.
        this.createdTime = System.currentTimeMillis();
    }

    public DownloadInfoData(Cursor cursor) {
        // Column indexes come from the database holder, not from cursor.getColumnIndex, so the
        // cursor must have the full column layout the holder expects. The first call here also
        // creates the DownloadDatabase singleton.
        this.id = cursor.getLong(DownloadDatabase.getInstance().getHolder().getColumnIndex("_id"));
        this.url = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("url"));
        this.downloadStatus = cursor.getInt(DownloadDatabase.getInstance().getHolder().getColumnIndex("downloadStatus"));
        this.filePath = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("filePath"));
        this.mimeType = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("mimeType"));
        this.lastModification = cursor.getLong(DownloadDatabase.getInstance().getHolder().getColumnIndex("lastModification"));
        this.cookieData = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("cookieData"));
        this.userAgent = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("userAgent"));
        this.eTag = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("ETag"));
        this.referer = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("referer"));
        this.totalBytes = cursor.getLong(DownloadDatabase.getInstance().getHolder().getColumnIndex("totalBytes"));
        // Reads the "currentytes" column declared by DownloadDatabaseHelper.
        this.currentBytes = cursor.getLong(DownloadDatabase.getInstance().getHolder().getColumnIndex("currentytes"));
        this.title = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("title"));
        this.description = cursor.getString(DownloadDatabase.getInstance().getHolder().getColumnIndex("description"));
        this.failedNumber = cursor.getInt(DownloadDatabase.getInstance().getHolder().getColumnIndex("failedNumber"));
        this.retryAfter = cursor.getInt(DownloadDatabase.getInstance().getHolder().getColumnIndex("retryAfter"));
        this.maxRetryCount = cursor.getInt(DownloadDatabase.getInstance().getHolder().getColumnIndex("maxRetryCount"));
        this.allowedNetworkTypes = cursor.getInt(DownloadDatabase.getInstance().getHolder().getColumnIndex("allowed_network_types"));
        this.showNotification = cursor.getInt(DownloadDatabase.getInstance().getHolder().getColumnIndex("showNotification"));
        this.detailReason = cursor.getInt(DownloadDatabase.getInstance().getHolder().getColumnIndex("detailReason"));
        this.createdTime = cursor.getLong(DownloadDatabase.getInstance().getHolder().getColumnIndex("createdTime"));
    }

    @Override
    public ContentValues toContentValues() {
        // Up to 21 keys can be written (_id plus 20 columns); the capacity given here is only an
        // initial hint.
        ContentValues values = new ContentValues(20);

        // Each block below writes its key only when the field has moved off its marker, so the
        // result can serve as a partial update that leaves untouched columns alone.
        if (this.id != -2147389650L) {
            values.put("_id", this.id);
        }

        if (this.url != DbEntity.tableName) {
            // A null string is written as "" rather than SQL NULL; the same holds for every string
            // column below.
            values.put("url", this.url == null ? "" : this.url);
        }

        if (this.downloadStatus != -2147389650) {
            values.put("downloadStatus", this.downloadStatus);
        }

        if (this.filePath != DbEntity.tableName) {
            values.put("filePath", this.filePath == null ? "" : this.filePath);
        }

        if (this.mimeType != DbEntity.tableName) {
            values.put("mimeType", this.mimeType == null ? "" : this.mimeType);
        }

        if (this.lastModification != -2147389650L) {
            values.put("lastModification", this.lastModification);
        }

        if (this.cookieData != DbEntity.tableName) {
            values.put("cookieData", this.cookieData == null ? "" : this.cookieData);
        }

        if (this.userAgent != DbEntity.tableName) {
            values.put("userAgent", this.userAgent == null ? "" : this.userAgent);
        }

        if (this.eTag != DbEntity.tableName) {
            values.put("ETag", this.eTag == null ? "" : this.eTag);
        }

        if (this.referer != DbEntity.tableName) {
            values.put("referer", this.referer == null ? "" : this.referer);
        }

        if (this.totalBytes != -2147389650L) {
            values.put("totalBytes", this.totalBytes);
        }

        if (this.currentBytes != -2147389650L) {
            values.put("currentytes", this.currentBytes);
        }

        if (this.title != DbEntity.tableName) {
            values.put("title", this.title == null ? "" : this.title);
        }

        if (this.description != DbEntity.tableName) {
            values.put("description", this.description == null ? "" : this.description);
        }

        if (this.failedNumber != -2147389650) {
            values.put("failedNumber", this.failedNumber);
        }

        if (this.retryAfter != -2147389650) {
            values.put("retryAfter", this.retryAfter);
        }

        if (this.maxRetryCount != -2147389650) {
            values.put("maxRetryCount", this.maxRetryCount);
        }

        if (this.allowedNetworkTypes != -2147389650) {
            values.put("allowed_network_types", this.allowedNetworkTypes);
        }

        if (this.showNotification != -2147389650) {
            values.put("showNotification", this.showNotification);
        }

        if (this.detailReason != -2147389650) {
            values.put("detailReason", this.detailReason);
        }

        // Both constructors assign createdTime, so this key is written unless the stored value
        // happens to equal the marker.
        if (this.createdTime != -2147389650L) {
            values.put("createdTime", this.createdTime);
        }

        return values;
    }

    public int getAllowedNetworkTypes() {
        return allowedNetworkTypes;
    }

    public String getCookieData() {
        return cookieData;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public int getDetailReason() {
        return detailReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance is never equal to a DownloadInfoData.
        if (o == null || DownloadInfoData.class != o.getClass()) return false;

        DownloadInfoData other = (DownloadInfoData) o;

        // Only ids are compared; two objects that were never given an id both hold the marker
        // value and so compare equal.
        return this.id == other.id;

    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getETag() {
        return eTag;
    }

    public int getFailedNumber() {
        return failedNumber;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does; for id 5 the result is
        // 527 + 5 = 532.
        return 31 * 17 + (int) (id ^ (id >>> 32));
    }

    public String getFilePath() {
        return filePath;
    }

    public long getId() {
        return id;
    }

    public long getLastModification() {
        return lastModification;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getReferer() {
        return referer;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String toString() {
        // Each appendQuoted call receives the label of the following field as its last argument,
        // so those labels do not get separate append calls.
        StringBuilder buffer = StringBuilderHelper.create("MyDownloadInfoDataObj{id=");
        buffer.append(id);
        buffer.append(", url='");
        StringBuilderHelper.appendQuoted(buffer, url, '\'', ", downloadStatus=");
        buffer.append(downloadStatus);
        buffer.append(", filePath='");
        StringBuilderHelper.appendQuoted(buffer, filePath, '\'', ", mimeType='");
        StringBuilderHelper.appendQuoted(buffer, mimeType, '\'', ", lastModification=");
        buffer.append(lastModification);
        buffer.append(", cookieData='");
        StringBuilderHelper.appendQuoted(buffer, cookieData, '\'', ", userAgent='");
        StringBuilderHelper.appendQuoted(buffer, userAgent, '\'', ", eTag='");
        StringBuilderHelper.appendQuoted(buffer, eTag, '\'', ", referer='");
        StringBuilderHelper.appendQuoted(buffer, referer, '\'', ", totalBytes=");
        buffer.append(totalBytes);
        buffer.append(", currentBytes=");
        buffer.append(currentBytes);
        buffer.append(", title='");
        StringBuilderHelper.appendQuoted(buffer, title, '\'', ", description='");
        StringBuilderHelper.appendQuoted(buffer, description, '\'', ", failedNumber=");
        buffer.append(failedNumber);
        buffer.append(", retryAfter=");
        buffer.append(retryAfter);
        buffer.append(", maxRetryCount=");
        buffer.append(maxRetryCount);
        buffer.append(", allowedNetworkType=");
        buffer.append(allowedNetworkTypes);
        buffer.append(", showNotification=");
        buffer.append(showNotification);
        buffer.append(", detailReason=");
        buffer.append(detailReason);
        buffer.append(", createdTime=");
        buffer.append(createdTime);
        buffer.append('}');
        return buffer.toString();
    }

    @Override
    public void fillFrom(ContentValues values) {
        // A null map leaves the object unchanged, and so does a key that is missing.
        if (values != null) {
            if (values.containsKey("_id")) {
                // getAsLong returns null for a stored null or a value it cannot convert, and
                // unboxing that null into the primitive field throws NullPointerException; the
                // same applies to every numeric key below.
                this.id = values.getAsLong("_id");
            }

            if (values.containsKey("url")) {
                // A string key that is present always replaces the field, even with null, so
                // toContentValues will usually write it out afterwards.
                this.url = values.getAsString("url");
            }

            if (values.containsKey("downloadStatus")) {
                this.downloadStatus = values.getAsInteger("downloadStatus");
            }

            if (values.containsKey("filePath")) {
                this.filePath = values.getAsString("filePath");
            }

            if (values.containsKey("mimeType")) {
                this.mimeType = values.getAsString("mimeType");
            }

            if (values.containsKey("lastModification")) {
                this.lastModification = values.getAsLong("lastModification");
            }

            if (values.containsKey("cookieData")) {
                this.cookieData = values.getAsString("cookieData");
            }

            if (values.containsKey("userAgent")) {
                this.userAgent = values.getAsString("userAgent");
            }

            if (values.containsKey("ETag")) {
                this.eTag = values.getAsString("ETag");
            }

            if (values.containsKey("referer")) {
                this.referer = values.getAsString("referer");

            }

            if (values.containsKey("totalBytes")) {
                this.totalBytes = values.getAsLong("totalBytes");

            }

            // Uses the same "currentytes" key as the schema and toContentValues.
            if (values.containsKey("currentytes")) {
                this.currentBytes = values.getAsLong("currentytes");

            }

            if (values.containsKey("title")) {
                this.title = values.getAsString("title");

            }

            if (values.containsKey("description")) {
                this.description = values.getAsString("description");

            }

            if (values.containsKey("failedNumber")) {
                this.failedNumber = values.getAsInteger("failedNumber");

            }

            if (values.containsKey("retryAfter")) {
                this.retryAfter = values.getAsInteger("retryAfter");

            }

            if (values.containsKey("maxRetryCount")) {
                this.maxRetryCount = values.getAsInteger("maxRetryCount");

            }

            if (values.containsKey("allowed_network_types")) {
                this.allowedNetworkTypes = values.getAsInteger("allowed_network_types");

            }

            if (values.containsKey("showNotification")) {
                this.showNotification = values.getAsInteger("showNotification");

            }

            if (values.containsKey("detailReason")) {
                this.detailReason = values.getAsInteger("detailReason");

            }

            if (values.containsKey("createdTime")) {
                this.createdTime = values.getAsLong("createdTime");

            }
        }
    }


    /**
     * Called by DownloadInfo.setDownloadStatus, which also writes the new value through the
     * content resolver.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Called from DownloadInfo.syncTotalBytes, only with positive sizes that differ from the
     * current one.
     */
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

}
