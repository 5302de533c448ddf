/*
 * Holds one download record in memory and converts it between a Cursor row, ContentValues and
 * individual setters. Every field starts at a marker value, and toContentValues writes only fields
 * that no longer hold their marker, so an object with just a few setters applied yields a partial
 * row for a targeted update. Cursor reading looks up each column position through the
 * MyDownloadInfoDao singleton, so the DAO must be obtainable whenever rows are read. Equality and
 * hashing depend on the row id alone.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;

class MyDownloadInfoDataObj implements DbEntity {
    // Marker values for fields that have not been set
    private static final int INVALID_INT = -2147389650;
    /**
     * Long fields share the same sentinel number as the int fields, so one comparison pattern in
     * toContentValues covers both kinds.
     */
    private static final long INVALID_LONG = -2147389650L;

    /**
     * There is no setter for id, so it leaves the marker only through a cursor read or fillFrom; a
     * freshly built object therefore inserts without an _id.
     */
    private long id = INVALID_LONG;
    /**
     * Text fields start as the DbEntity.INVALID_STRING instance itself, and toContentValues tests
     * them by reference, so only that exact object counts as unset and any other string is
     * written.
     */
    private String url = DbEntity.INVALID_STRING;
    private int downloadStatus = INVALID_INT;
    private String filePath = DbEntity.INVALID_STRING;
    private String mimeType = DbEntity.INVALID_STRING;
    private long lastModification = INVALID_LONG;
    private String cookieData = DbEntity.INVALID_STRING;
    private String userAgent = DbEntity.INVALID_STRING;
    private String eTag = DbEntity.INVALID_STRING;
    private String referer = DbEntity.INVALID_STRING;
    private long totalBytes = INVALID_LONG;
    private long currentBytes = INVALID_LONG;
    private String title = DbEntity.INVALID_STRING;
    private String description = DbEntity.INVALID_STRING;
    private int failedNumber = INVALID_INT;
    private int retryAfter = INVALID_INT;
    private int maxRetryCount = INVALID_INT;
    private int allowedNetworkType = INVALID_INT;
    private int showNotification = INVALID_INT;
    private int detailReason = INVALID_INT;
    private long createdTime = INVALID_LONG;

    /**
     * Stamps createdTime with the current time in milliseconds, so even an otherwise empty new
     * object writes its creation time on insert.
     */
    public MyDownloadInfoDataObj() {
        createdTime = System.currentTimeMillis();
    }

    /**
     * Unlike the no-arg constructor, this leaves createdTime at its marker unless values carries
     * that key, so the resulting ContentValues omit the column.
     */
    public MyDownloadInfoDataObj(ContentValues values) {
        fillFrom(values);
    }

    /**
     * The cursor must already be on a row that includes every column read below. Each index lookup
     * goes through the DAO singleton and creates it on first use. Values are copied as returned,
     * so a NULL text column yields a null field rather than the marker, and toContentValues later
     * writes that field as an empty string.
     */
    public MyDownloadInfoDataObj(Cursor cursor) {
        createdTime = INVALID_LONG;
        id = cursor.getLong(MyDownloadInfoDao.getInstance().getColumnIndex("_id"));
        url = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_URL));
        downloadStatus = cursor.getInt(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_DOWNLOAD_STATUS));
        filePath = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_FILE_PATH));
        mimeType = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_MIME_TYPE));
        lastModification = cursor.getLong(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_LAST_MODIFICATION));
        cookieData = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_COOKIE_DATA));
        userAgent = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_USER_AGENT));
        eTag = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_ETAG));
        referer = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_REFERER));
        totalBytes = cursor.getLong(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_TOTAL_BYTES));
        currentBytes = cursor.getLong(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_CURRENT_BYTES));
        title = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_TITLE));
        description = cursor.getString(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_DESCRIPTION));
        failedNumber = cursor.getInt(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_FAILED_NUMBER));
        retryAfter = cursor.getInt(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_RETRY_AFTER));
        maxRetryCount = cursor.getInt(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_MAX_RETRY_COUNT));
        allowedNetworkType = cursor.getInt(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_ALLOWED_NETWORK_TYPES));
        showNotification =cursor.getInt(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_SHOW_NOTIFICATION));
        detailReason = cursor.getInt(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_DETAIL_REASON));
        createdTime = cursor.getLong(MyDownloadInfoDao.getInstance().getColumnIndex(MyDownloadInfoDatabaseHelper.COLUMN_CREATED_TIME));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact class, so an instance of a subclass never equals a
        // MyDownloadInfoDataObj even with the same id.
        if (o == null || MyDownloadInfoDataObj.class != o.getClass()) {
            return false;
        }

        MyDownloadInfoDataObj that = (MyDownloadInfoDataObj) o;

        // Only the row id decides equality: two objects with the same id but different progress or
        // status are equal, and so are two unsaved objects that both still hold the marker id.
        return id == that.id;
    }

    public int getAllowedNetworkType() {
        return allowedNetworkType;
    }

    public String getCookieData() {
        return cookieData;
    }

    /**
     * Holds the marker value when the object came from ContentValues that had no created-time key.
     */
    public long getCreatedTime() {
        return createdTime;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public String getDescription() {
        return description;
    }

    public int getDetailReason() {
        return detailReason;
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

    public String getFilePath() {
        return filePath;
    }

    /**
     * Holds the marker until the object is filled from a row or from ContentValues that include
     * _id.
     */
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

    public int getShowNotification() {
        return showNotification;
    }

    public String getTitle() {
        return title;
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
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, then adds 31 * 17 =
        // 527; for id 5 the result is 527 + 5 = 532. It stays consistent with equals because both
        // use only id.
        return 31 * 17 + (int) (id ^ (id >>> 32));
    }

    public void setAllowedNetworkType(int allowedNetworkType) {
        this.allowedNetworkType = allowedNetworkType;
    }

    public void setCookieData(String cookieData) {
        this.cookieData = cookieData;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailReason(int detailReason) {
        this.detailReason = detailReason;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setFailedNumber(int failedNumber) {
        this.failedNumber = failedNumber;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLastModification(long lastModification) {
        this.lastModification = lastModification;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setRetryAfter(int retryAfter) {
        this.retryAfter = retryAfter;
    }

    public void setShowNotification(int showNotification) {
        this.showNotification = showNotification;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public ContentValues toContentValues() {
        // The 20 is only an initial capacity; the map can hold up to 21 entries, id plus the 20
        // data fields.
        ContentValues values = new ContentValues(20);
        // Example: new MyDownloadInfoDataObj() followed by setUrl("a") produces only url and
        // createdTime here, because id and every other field still hold their markers.
        if (id != INVALID_LONG) {
            values.put("_id", id);
        }
        if (url != DbEntity.INVALID_STRING) {
            // A null string is written as an empty string, so text fields that came back null from
            // a cursor are stored as "" rather than NULL.
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_URL, url == null ? "" : url);
        }
        // Numeric fields are compared by value, so a real value that equals the marker number
        // would be skipped as if it were never set.
        if (downloadStatus != INVALID_INT) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_DOWNLOAD_STATUS, downloadStatus);
        }
        if (filePath != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_FILE_PATH, filePath == null ? "" : filePath);
        }
        if (mimeType != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_MIME_TYPE, mimeType == null ? "" : mimeType);
        }
        if (lastModification != INVALID_LONG) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_LAST_MODIFICATION, lastModification);
        }
        if (cookieData != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_COOKIE_DATA, cookieData == null ? "" : cookieData);
        }
        if (userAgent != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_USER_AGENT, userAgent == null ? "" : userAgent);
        }
        if (eTag != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_ETAG, eTag == null ? "" : eTag);
        }
        if (referer != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_REFERER, referer == null ? "" : referer);
        }
        if (totalBytes != INVALID_LONG) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_TOTAL_BYTES, totalBytes);
        }
        if (currentBytes != INVALID_LONG) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_CURRENT_BYTES, currentBytes);
        }
        if (title != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_TITLE, title == null ? "" : title);
        }
        if (description != DbEntity.INVALID_STRING) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_DESCRIPTION, description == null ? "" : description);
        }
        if (failedNumber != INVALID_INT) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_FAILED_NUMBER, failedNumber);
        }
        if (retryAfter != INVALID_INT) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_RETRY_AFTER, retryAfter);
        }
        if (maxRetryCount != INVALID_INT) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_MAX_RETRY_COUNT, maxRetryCount);
        }
        if (allowedNetworkType != INVALID_INT) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_ALLOWED_NETWORK_TYPES, allowedNetworkType);
        }
        if (showNotification != INVALID_INT) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_SHOW_NOTIFICATION, showNotification);
        }
        if (detailReason != INVALID_INT) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_DETAIL_REASON, detailReason);
        }
        if (createdTime != INVALID_LONG) {
            values.put(MyDownloadInfoDatabaseHelper.COLUMN_CREATED_TIME, createdTime);
        }
        return values;
    }

    @Override
    public String toString() {
        return "MyDownloadInfoDataObj{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", downloadStatus=" + downloadStatus +
                ", filePath='" + filePath + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", lastModification=" + lastModification +
                ", cookieData='" + cookieData + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", eTag='" + eTag + '\'' +
                ", referer='" + referer + '\'' +
                ", totalBytes=" + totalBytes +
                ", currentBytes=" + currentBytes +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", failedNumber=" + failedNumber +
                ", retryAfter=" + retryAfter +
                ", maxRetryCount=" + maxRetryCount +
                ", allowedNetworkType=" + allowedNetworkType +
                ", showNotification=" + showNotification +
                ", detailReason=" + detailReason +
                ", createdTime=" + createdTime +
                '}';
    }

    @Override
    public void fillFrom(ContentValues values) {
        if (values != null) {
            if (values.containsKey("_id")) {
                // getAsLong also accepts an Integer or a numeric String stored under the key and
                // converts it.
                id = values.getAsLong("_id");
            }

            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_URL)) {
                // A text key mapped to null sets the field to null rather than to the marker, so
                // toContentValues will then write an empty string for it.
                url = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_URL);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_DOWNLOAD_STATUS)) {
                downloadStatus = values.getAsInteger(MyDownloadInfoDatabaseHelper.COLUMN_DOWNLOAD_STATUS);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_FILE_PATH)) {
                filePath = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_FILE_PATH);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_MIME_TYPE)) {
                mimeType = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_MIME_TYPE);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_LAST_MODIFICATION)) {
                lastModification = values.getAsLong(MyDownloadInfoDatabaseHelper.COLUMN_LAST_MODIFICATION);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_COOKIE_DATA)) {
                cookieData = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_COOKIE_DATA);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_USER_AGENT)) {
                userAgent = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_USER_AGENT);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_ETAG)) {
                eTag = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_ETAG);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_REFERER)) {
                referer = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_REFERER);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_TOTAL_BYTES)) {
                totalBytes = values.getAsLong(MyDownloadInfoDatabaseHelper.COLUMN_TOTAL_BYTES);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_CURRENT_BYTES)) {
                currentBytes = values.getAsLong(MyDownloadInfoDatabaseHelper.COLUMN_CURRENT_BYTES);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_TITLE)) {
                title = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_TITLE);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_DESCRIPTION)) {
                description = values.getAsString(MyDownloadInfoDatabaseHelper.COLUMN_DESCRIPTION);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_FAILED_NUMBER)) {
                failedNumber = values.getAsInteger(MyDownloadInfoDatabaseHelper.COLUMN_FAILED_NUMBER);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_RETRY_AFTER)) {
                retryAfter = values.getAsInteger(MyDownloadInfoDatabaseHelper.COLUMN_RETRY_AFTER);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_MAX_RETRY_COUNT)) {
                maxRetryCount = values.getAsInteger(MyDownloadInfoDatabaseHelper.COLUMN_MAX_RETRY_COUNT);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_ALLOWED_NETWORK_TYPES)) {
                allowedNetworkType = values.getAsInteger(MyDownloadInfoDatabaseHelper.COLUMN_ALLOWED_NETWORK_TYPES);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_SHOW_NOTIFICATION)) {
                showNotification = values.getAsInteger(MyDownloadInfoDatabaseHelper.COLUMN_SHOW_NOTIFICATION);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_DETAIL_REASON)) {
                detailReason = values.getAsInteger(MyDownloadInfoDatabaseHelper.COLUMN_DETAIL_REASON);
            }
            if (values.containsKey(MyDownloadInfoDatabaseHelper.COLUMN_CREATED_TIME)) {
                createdTime = values.getAsLong(MyDownloadInfoDatabaseHelper.COLUMN_CREATED_TIME);
            }
        }
    }
}
