/*
 * Holds one download_record row in memory and converts it both ways. The Cursor constructor reads
 * every column; toContentValues emits only fields that are set; fillFrom copies only keys present
 * in a ContentValues. Numeric fields start at the sentinel and strings at null, so a partly filled
 * object becomes a partial insert or update. Calling fillFrom with the output of toContentValues
 * restores exactly the set fields and leaves the rest at their initial values.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;

public class AppDownloadRecordDataObj implements DbEntity {

    // -2147389650 marks a field as unset; unset fields are left out of toContentValues()

    /**
     * 下载id
     */
    private long downloadId = -2147389650L;
    /**
     * 下载类型
     */
    private int downloadType = -2147389650;
    /**
     * 下载地址
     */
    private String url;
    /**
     * 下载版本号
     */
    private String version;
    /**
     * 下载中的本地路径
     */
    private String downloadingPath;
    /**
     * 下载完成后的完整路径
     */
    private String completedPath;
    /**
     * 下载状态
     */
    private int downloadStatus = -2147389650;

    /**
     * 创建时间
     */
    private long createdTime = -2147389650L;
    /**
     * 完成时间
     */
    private long completedTime = -2147389650L;

    /**
     * 详细原因
     */
    private int detailReason = -2147389650;

    /**
     * 扩展字段
     */
    private String extra;

    /**
     * Leaves every field unset, so toContentValues on a fresh object returns an empty
     * ContentValues.
     */
    public AppDownloadRecordDataObj() {

    }

    /**
     * Fields whose keys are missing from cv keep their sentinel or null value.
     */
    public AppDownloadRecordDataObj(ContentValues cv) {
        fillFrom(cv);
    }

    public AppDownloadRecordDataObj(Cursor cursor) {
        // Column positions come from AppDownloadRecordDatabaseHelper.getColumnNameIndex by name,
        // so the cursor's columns must sit at the indexes that helper reports. After this
        // constructor, every numeric field holds the stored value, so toContentValues writes all
        // numeric columns.
        downloadId = cursor.getLong(AppDownloadRecordDatabaseHelper.getColumnNameIndex("downloadId"));
        downloadType = cursor.getInt(AppDownloadRecordDatabaseHelper.getColumnNameIndex("downloadType"));
        url = cursor.getString(AppDownloadRecordDatabaseHelper.getColumnNameIndex("url"));
        version = cursor.getString(AppDownloadRecordDatabaseHelper.getColumnNameIndex("version"));
        downloadingPath = cursor.getString(AppDownloadRecordDatabaseHelper.getColumnNameIndex("downloadingPath"));
        completedPath = cursor.getString(AppDownloadRecordDatabaseHelper.getColumnNameIndex("completedPath"));
        downloadStatus = cursor.getInt(AppDownloadRecordDatabaseHelper.getColumnNameIndex("downloadStatus"));
        createdTime = cursor.getLong(AppDownloadRecordDatabaseHelper.getColumnNameIndex("createdTime"));
        completedTime = cursor.getLong(AppDownloadRecordDatabaseHelper.getColumnNameIndex("completedTime"));
        detailReason = cursor.getInt(AppDownloadRecordDatabaseHelper.getColumnNameIndex("detailReason"));
        extra = cursor.getString(AppDownloadRecordDatabaseHelper.getColumnNameIndex("extra"));
    }

    public String getCompletedPath() {
        return completedPath;
    }

    public long getCompletedTime() {
        return completedTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getDetailReason() {
        return detailReason;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getDownloadingPath() {
        return downloadingPath;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCompletedPath(final String completedPath) {
        this.completedPath = completedPath;
    }

    public void setCompletedTime(final long completedTime) {
        this.completedTime = completedTime;
    }

    public void setCreatedTime(final long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDetailReason(int detailReason) {
        this.detailReason = detailReason;
    }

    /**
     * Passing -2147389650 to any numeric setter marks that column unset again, so it drops out of
     * toContentValues.
     */
    public void setDownloadId(final long downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadStatus(final int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadType(final int downloadType) {
        this.downloadType = downloadType;
    }

    public void setDownloadingPath(final String downloadingPath) {
        this.downloadingPath = downloadingPath;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * 转成数据库字段
     */
    @Override
    public ContentValues toContentValues() {
        final ContentValues cv = new ContentValues();
        // For an object with only downloadId 7 and downloadStatus 3 set, the result holds just
        // those two keys.
        if (downloadId != -2147389650L) {
            cv.put("downloadId", downloadId);
        }
        if (downloadType != -2147389650) {
            cv.put("downloadType", downloadType);
        }
        // For string fields, null is the unset marker, so any non-null value, of any content, is
        // written.
        if (url != null) {
            cv.put("url", url);
        }
        if (version != null) {
            cv.put("version", version);
        }
        if (downloadingPath != null) {
            cv.put("downloadingPath", downloadingPath);
        }
        if (completedPath != null) {
            cv.put("completedPath", completedPath);
        }
        if (downloadStatus != -2147389650) {
            cv.put("downloadStatus", downloadStatus);
        }
        if (createdTime != -2147389650L) {
            cv.put("createdTime", createdTime);
        }
        if (completedTime != -2147389650L) {
            cv.put("completedTime", completedTime);
        }
        if (detailReason != -2147389650) {
            cv.put("detailReason", detailReason);
        }
        if (extra != null) {
            cv.put("extra", extra);
        }

        return cv;
    }

    @Override
    public void fillFrom(ContentValues cv) {
        // A null cv leaves the object unchanged.
        if (cv != null) {
            if (cv.containsKey("downloadId")) {
                // The containsKey guards mean a key absent from cv never overwrites a field. A key
                // that is present replaces the field with the cv's value.
                downloadId = cv.getAsLong("downloadId");
            }

            if (cv.containsKey("downloadType")) {
                downloadType = cv.getAsInteger("downloadType");
            }

            if (cv.containsKey("url")) {
                url = cv.getAsString("url");
            }

            if (cv.containsKey("version")) {
                version = cv.getAsString("version");
            }

            if (cv.containsKey("downloadingPath")) {
                downloadingPath = cv.getAsString("downloadingPath");
            }

            if (cv.containsKey("completedPath")) {
                completedPath = cv.getAsString("completedPath");
            }

            if (cv.containsKey("downloadStatus")) {
                downloadStatus = cv.getAsInteger("downloadStatus");
            }

            if (cv.containsKey("createdTime")) {
                createdTime = cv.getAsLong("createdTime");
            }

            if (cv.containsKey("completedTime")) {
                completedTime = cv.getAsLong("completedTime");
            }

            if (cv.containsKey("detailReason")) {
                detailReason = cv.getAsInteger("detailReason");
            }

            if (cv.containsKey("extra")) {
                extra = cv.getAsString("extra");
            }
        }
    }
}
