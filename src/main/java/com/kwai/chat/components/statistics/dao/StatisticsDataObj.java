/*
 * Entity for one statistic_data row. Sentinel values (-2147389650 for the numbers, the
 * DbEntity.INVALID_STRING object for the strings) mark fields as unset. fillFrom overwrites only
 * the keys present, and toContentValues writes only fields that are no longer sentinels, so a
 * partly filled object yields a partial row. The cursor constructor reads every column by name
 * through StatisticsDao's holder.
 */
package com.kwai.chat.components.statistics.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;
import app.context.AppContext;

import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.components.utils.SystemUtils;

/**
 * Statistics dao object
 */

public class StatisticsDataObj implements DbEntity {
    /**
     * Only these four names are constants; the rest of this class uses string literals for the
     * same columns, so renaming a column means changing both.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_VERSION_NAME = "versionName";
    public static final String COLUMN_STATISTICS_TYPE = "statisticsType";

    /**
     * Normal constructor
     */
    public StatisticsDataObj() {
        // The version is read when the object is built, so a record carries the version at
        // creation time, not at write time.
        versionName = SystemUtils.getVersionName(AppContext.getContext());
        statisticsType = 0;
    }

    /**
     * constructor
     *
     * @param cursor Participate in analysis cursor
     */
    public StatisticsDataObj(Cursor cursor) {
        // Each index is resolved through StatisticsDao's holder rather than the cursor itself. The
        // cursor must therefore lay out its columns as that holder expects. First use also
        // triggers the DAO's eager creation.
        this.id = cursor.getLong(StatisticsDao.getInstance().getHolder().getColumnIndex("_id"));
        this.userId = cursor.getString(StatisticsDao.getInstance().getHolder().getColumnIndex("userId"));
        this.eventId = cursor.getString(StatisticsDao.getInstance().getHolder().getColumnIndex("eventId"));
        this.value = cursor.getString(StatisticsDao.getInstance().getHolder().getColumnIndex("value"));
        this.versionName = cursor.getString(StatisticsDao.getInstance().getHolder().getColumnIndex("versionName"));
        this.statisticsType = cursor.getInt(StatisticsDao.getInstance().getHolder().getColumnIndex("statisticsType"));
    }

    /*表存储记录的ID*/
    protected long id = -2147389650L;

    /*用记标识*/
    protected String userId = DbEntity.INVALID_STRING;

    /*事件标识*/
    protected String eventId = DbEntity.INVALID_STRING;

    /*键值*/
    protected String value = DbEntity.INVALID_STRING;

    /*数据发生时候的版本*/
    protected String versionName = DbEntity.INVALID_STRING;

    /* 统计类型 */
    protected int statisticsType = -2147389650;

    /**
     * Keys that are absent keep their current values. A key mapped to null or to an unconvertible
     * value makes getAsLong or getAsInteger return null, and unboxing that null throws
     * NullPointerException.
     */
    @Override
    public void fillFrom(ContentValues values) {
        if (values != null) {
            if (values.containsKey("_id")) {
                this.id = values.getAsLong("_id");
            }
            if (values.containsKey("userId")) {
                this.userId = values.getAsString("userId");
            }
            if (values.containsKey("eventId")) {
                this.eventId = values.getAsString("eventId");
            }
            if (values.containsKey("value")) {
                this.value = values.getAsString("value");
            }
            if (values.containsKey("versionName")) {
                this.versionName = values.getAsString("versionName");
            }
            if (values.containsKey("statisticsType")) {
                this.statisticsType = values.getAsInteger("statisticsType");
            }
        }
    }

    /**
     * Example: toContentValues on new StatisticsDataObj() yields only versionName and
     * statisticsType=0, because id, userId, eventId and value are still sentinels.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // An unset id leaves _id out of the values entirely.
        if (this.id != -2147389650L) {
            values.put("_id", this.id);
        }
        // Compared by reference, so only the INVALID_STRING object itself counts as unset; an equal
        // string built elsewhere is written.
        if (this.userId != DbEntity.INVALID_STRING) {
            values.put("userId", StringUtils.nullToEmpty(this.userId));
        }
        if (this.eventId != DbEntity.INVALID_STRING) {
            values.put("eventId", StringUtils.nullToEmpty(this.eventId));
        }
        if (this.value != DbEntity.INVALID_STRING) {
            values.put("value", StringUtils.nullToEmpty(this.value));
        }
        if (this.versionName != DbEntity.INVALID_STRING) {
            values.put("versionName", StringUtils.nullToEmpty(this.versionName));
        }
        // The default constructor sets 0, so a freshly built object always writes statisticsType.
        if (this.statisticsType != -2147389650) {
            values.put("statisticsType", this.statisticsType);
        }
        return values;
    }

    /**
     * Only the same reference is equal; another object of this class with identical fields still
     * returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return false;
    }

    /**
     * Unset fields print their sentinel values as they are.
     */
    @Override
    public String toString() {
        return "StatisticsDataObj{" +
            "id=" + id +
            ", userId='" + userId + '\'' +
            ", eventId='" + eventId + '\'' +
            ", value='" + value + '\'' +
            ", versionName='" + versionName + '\'' +
            ", statisticsType=" + statisticsType +
            '}';
    }
}
