/*
 * Holds one row of the download_record table and converts it to and from the forms the database
 * layer uses. A queried row comes in through the Cursor constructor, which reads each column at
 * the fixed position that DownloadRecordDbHelper.columnIndexOf gives. ContentValues come in
 * through fillFrom or the ContentValues constructor, which copy only the keys that are present.
 * toContentValues goes the other way and writes only fields that have been set, treating the
 * sentinel as unset for numbers and null as unset for strings. completedTime and detailReason have
 * no setters and can only be filled from the database or from ContentValues.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;

public class DownloadRecord implements DbEntity {

    // -2147389650 marks a numeric field as unset; unset fields are left out of toContentValues()
    private long downloadId = -2147389650L;    // 下载id
    private int downloadType   = -2147389650;//下载类型
    private String url;// 资源下载地址
    private String version; //最后更新版本
    private String downloadingPath; //下载中的路径
    private String completedPath;    //下载完成的路径

    /**
     * When a row is inserted while this field is still unset, the table gives downloadStatus its
     * default of 1.
     */
    private int downloadStatus = -2147389650;  //下载状态

    /**
     * createdTime is set only through setCreatedTime. completedTime has no setter; its column is
     * stamped in the table by DownloadRecordHelper.updateStatusByIds.
     */
    private long createdTime = -2147389650L;//创建时间
    private long completedTime = -2147389650L;//完成时间

    /**
     * detailReason also has no setter; DownloadRecordHelper.updateStatusByIds writes it to the
     * table together with the status.
     */
    private int detailReason = -2147389650;    //详情状态
    private String extra;// 备注

    /**
     * Overwrites only the fields whose column name is a key in values and leaves the rest as they
     * were; a null values does nothing. If a numeric key holds null or a non-numeric string,
     * getAsLong or getAsInteger returns null, and unboxing that null throws NullPointerException.
     */
    @Override
    public void fillFrom(ContentValues values) {
        if (values != null) {
            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadId.name())) {
                // Keys are the enum constant names, which equal the column names given to the
                // table definition.
                downloadId =
                        values.getAsLong(DownloadRecordDbHelper.Columns.downloadId.name());
            }

            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadType.name())) {
                downloadType =
                        values.getAsInteger(DownloadRecordDbHelper.Columns.downloadType.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.url.name())) {
                url =
                        values.getAsString(DownloadRecordDbHelper.Columns.url.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.version.name())) {
                version =
                        values.getAsString(DownloadRecordDbHelper.Columns.version.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadingPath.name())) {
                downloadingPath = values.getAsString(
                        DownloadRecordDbHelper.Columns.downloadingPath.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.completedPath.name())) {
                completedPath =
                        values.getAsString(DownloadRecordDbHelper.Columns.completedPath.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadStatus.name())) {
                downloadStatus = values.getAsInteger(
                        DownloadRecordDbHelper.Columns.downloadStatus.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.createdTime.name())) {
                createdTime = values.getAsLong(
                        DownloadRecordDbHelper.Columns.createdTime.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.completedTime.name())) {
                completedTime =
                        values.getAsLong(DownloadRecordDbHelper.Columns.completedTime.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.detailReason.name())) {
                detailReason = values.getAsInteger(
                        DownloadRecordDbHelper.Columns.detailReason.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.extra.name())) {
                extra =
                        values.getAsString(DownloadRecordDbHelper.Columns.extra.name());
            }
        }

    }

    /**
     * Leaves out every numeric field still at the sentinel and every null string. Example: a new
     * DownloadRecord with only setUrl and setDownloadStatus(3) called yields two entries, url and
     * downloadStatus. When such values are inserted, SQLite fills downloadId, createdTime,
     * completedTime and detailReason with their default of 0. A field deliberately set to the
     * sentinel is dropped the same way. A string can never be written as NULL through this method.
     */
    @Override
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        if(downloadId != -2147389650L){
            values.put(DownloadRecordDbHelper.Columns.downloadId.name(), downloadId);
        }
        if(downloadType != -2147389650){
            values.put(DownloadRecordDbHelper.Columns.downloadType.name(), downloadType);
        }
        if(url != null){
            values.put(DownloadRecordDbHelper.Columns.url.name(), url);
        }
        if(version != null){
            values.put(DownloadRecordDbHelper.Columns.version.name(), version);
        }
        if(downloadingPath != null){
            values.put(DownloadRecordDbHelper.Columns.downloadingPath.name(), downloadingPath);
        }
        if(completedPath != null){
            values.put(DownloadRecordDbHelper.Columns.completedPath.name(), completedPath);
        }
        if(downloadStatus != -2147389650){
            values.put(DownloadRecordDbHelper.Columns.downloadStatus.name(), downloadStatus);
        }

        if(createdTime != -2147389650L){
            values.put(DownloadRecordDbHelper.Columns.createdTime.name(), createdTime);
        }
        if(completedTime != -2147389650L){
            values.put(DownloadRecordDbHelper.Columns.completedTime.name(), completedTime);
        }

        if(detailReason != -2147389650){
            values.put(DownloadRecordDbHelper.Columns.detailReason.name(), detailReason);
        }
        if(extra != null){
            values.put(DownloadRecordDbHelper.Columns.extra.name(), extra);
        }

        return values;
    }

    /**
     * This is the id that queryByDownloadId, updateStatusByIds and deleteByIds match on; none of
     * them match on the table's _id.
     */
    public void setDownloadId(long enqueue) {
        this.downloadId = enqueue;
    }

    public int getDetailReason() {
        return detailReason;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setVersion(String mVersion) {
        this.version = mVersion;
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

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadingPath(String downloadingPath) {
        this.downloadingPath = downloadingPath;
    }

    public String getCompletedPath() {
        return completedPath;
    }

    /**
     * Reads every column at the fixed positions from columnIndexOf. The cursor must therefore hold
     * _id first and then the eleven columns in the order the table defines them; any other
     * projection or order fills fields from the wrong columns. Unlike the ContentValues paths,
     * this constructor always assigns every field, so none stays at the sentinel.
     */
    public DownloadRecord(Cursor cur) {
        this.downloadId = cur.getLong(
                DownloadRecordDbHelper.columnIndexOf(DownloadRecordDbHelper.Columns.downloadId.name()));

        this.downloadType = cur.getInt(
                DownloadRecordDbHelper.columnIndexOf(DownloadRecordDbHelper.Columns.downloadType.name()));
        this.url = cur.getString(DownloadRecordDbHelper.columnIndexOf(DownloadRecordDbHelper.Columns.url.name()));
        this.version =
                cur.getString(
                        DownloadRecordDbHelper.columnIndexOf(DownloadRecordDbHelper.Columns.version.name()));
        this.downloadingPath = cur.getString(DownloadRecordDbHelper.columnIndexOf(
                DownloadRecordDbHelper.Columns.downloadingPath.name()));
        this.completedPath = cur.getString(DownloadRecordDbHelper.columnIndexOf(
                DownloadRecordDbHelper.Columns.completedPath.name()));

        this.downloadStatus = cur.getInt(DownloadRecordDbHelper.columnIndexOf(
                DownloadRecordDbHelper.Columns.downloadStatus.name()));

        this.createdTime   = cur.getLong(DownloadRecordDbHelper.columnIndexOf(
                DownloadRecordDbHelper.Columns.createdTime.name()));
        this.completedTime  = cur.getLong(DownloadRecordDbHelper.columnIndexOf(
                DownloadRecordDbHelper.Columns.completedTime.name()));

        this.detailReason  = cur.getInt(DownloadRecordDbHelper.columnIndexOf(
                DownloadRecordDbHelper.Columns.detailReason.name()));

        this.extra = cur.getString(
                DownloadRecordDbHelper.columnIndexOf(DownloadRecordDbHelper.Columns.extra.name()));

    }

    public void setCompletedPath(String completedPath) {
        this.completedPath = completedPath;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Applies the same key-by-key copy as fillFrom to a fresh record, so absent keys leave fields
     * at the sentinel or null; a null values gives a fully unset record. Example: values holding
     * just url and version give a record whose toContentValues again holds just url and version.
     */
    public DownloadRecord(ContentValues values) {
        if (values != null) {
            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadId.name())) {
                this.downloadId =
                        values.getAsLong(DownloadRecordDbHelper.Columns.downloadId.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadType.name())) {
                this.downloadType = values
                        .getAsInteger(DownloadRecordDbHelper.Columns.downloadType.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.url.name())) {
                this.url =
                        values.getAsString(DownloadRecordDbHelper.Columns.url.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.version.name())) {
                this.version = values.getAsString(DownloadRecordDbHelper.Columns.version.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadingPath.name())) {
                this.downloadingPath = values.getAsString(
                        DownloadRecordDbHelper.Columns.downloadingPath.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.completedPath.name())) {
                this.completedPath = values
                        .getAsString(DownloadRecordDbHelper.Columns.completedPath.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.downloadStatus.name())) {
                this.downloadStatus = values
                        .getAsInteger(DownloadRecordDbHelper.Columns.downloadStatus.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.createdTime.name())) {
                this.createdTime = values.getAsLong(
                        DownloadRecordDbHelper.Columns.createdTime.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.completedTime.name())) {
                this.completedTime =
                        values.getAsLong(DownloadRecordDbHelper.Columns.completedTime.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.detailReason.name())) {
                this.detailReason = values.getAsInteger(
                        DownloadRecordDbHelper.Columns.detailReason.name());
            }
            if (values.containsKey(DownloadRecordDbHelper.Columns.extra.name())) {
                this.extra =
                        values.getAsString(DownloadRecordDbHelper.Columns.extra.name());
            }
        }

    }

    /**
     * Starts with every field unset, so toContentValues returns empty values until setters are
     * called.
     */
    public DownloadRecord() {
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
