/*
 * Represents one row of the key/value/type table and converts it to and from Cursor and
 * ContentValues forms. Fields start at sentinel values, INVALID_STRING and a fixed int, and
 * toContentValues writes only fields that no longer hold them, so a partly filled object yields a
 * partial row. Equality and hashing use type and key only, so two objects differing only in value
 * are equal.
 */
package com.kwai.chat.components.appbiz.kvt;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.db.DbEntity;

 public final class KvtDataObj implements DbEntity {
    
    protected String key = INVALID_STRING;
    protected String value = INVALID_STRING;
    /**
     * Sentinel for an unset type; toContentValues leaves the type column out while the field holds
     * this number.
     */
    protected int type = -2147389650;
    
    public KvtDataObj(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public KvtDataObj() {
    }

    /**
     * Reads the three columns from the cursor's current row; column positions come from
     * KvtBiz.getColumnIndex, which is given only the column name and not this cursor.
     */
    public KvtDataObj(Cursor cursor) {
        key = cursor.getString(KvtBiz.getColumnIndex(KvtDatabaseHelper.COLUMN_KEY));
        value = cursor.getString(KvtBiz.getColumnIndex(KvtDatabaseHelper.COLUMN_VALUE));
        type = cursor.getInt(KvtBiz.getColumnIndex(KvtDatabaseHelper.COLUMN_TYPE));
    }

    /**
     * Starts from the sentinels and overwrites only fields whose columns are present; a null
     * argument leaves every sentinel in place.
     */
    public KvtDataObj(ContentValues values) {
        fillFrom(values);
    }
    
    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }
    
    public String getValue() {
        return value;
    }
    
    /**
     * 如果一个类的equals方法重写了，那么这个类的hashCode方法也需要重写，以满足hashCode的约定：
     * <ol>
     * <li>在一个Java应用的一次执行过程中，如果一个对象的equals比较所用的信息没有被修改的话，那么，对同一个对象重复调用hashCode方法必须一直
     * 返回同一个整数（这个整数不要求在应用程序的不同执行过程中也保持不变）。</li>
     * 
     * <li>如果两个对象根据其equals方法是相等的，那么调用这两个对象的同一个hashCode方法必须返回相同的整数结果。</li>
     * 
     * <li>如果两个对象根据其equals方法是不相等的，那么调用这两个对象的同一个hashCode方法必须返回不同的整数结果。
     * 这条并不是hashCode约定中的内容，它只是介绍了，如果它成立可以提高Object java.util.Hashtable效率。</li>
     * </ol>
     *
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (int) (type ^ (type >>> 32));
        // A null or empty key adds nothing, so it hashes like a key-less object of the same type.
        if (!TextUtils.isEmpty(key)) {
            result = 31 * result + (int) (key.hashCode() ^ (key.hashCode() >>> 32));
        }
        return result;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        KvtDataObj tmp = KvtDataObj.class.cast(that);
        if (type != tmp.type) {
            return false;
        }
        // A null key never equals anything but the same instance, not even another object with a
        // null key.
        return key != null && key.equals(tmp.key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /*-------------------------DbEntity--------------------------*/

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // Reference comparison: only a field still holding the sentinel object itself is skipped;
        // a different string with equal content is written.
        if (key != INVALID_STRING) {
            contentValues.put(KvtDatabaseHelper.COLUMN_KEY, key);
        }
        if (value != INVALID_STRING) {
            contentValues.put(KvtDatabaseHelper.COLUMN_VALUE, value);
        }
        if (type != -2147389650) {
            contentValues.put(KvtDatabaseHelper.COLUMN_TYPE, type);
        }
        return contentValues;
    }

    @Override
    public void fillFrom(ContentValues contentValues) {
        if (contentValues == null) {
            return;
        }
        if (contentValues.containsKey(KvtDatabaseHelper.COLUMN_KEY)) {
            key = contentValues.getAsString(KvtDatabaseHelper.COLUMN_KEY);
        }
        if (contentValues.containsKey(KvtDatabaseHelper.COLUMN_VALUE)) {
            value = contentValues.getAsString(KvtDatabaseHelper.COLUMN_VALUE);
        }
        if (contentValues.containsKey(KvtDatabaseHelper.COLUMN_TYPE)) {
            // getAsInteger gives null for a present but null or non-numeric value, and unboxing
            // that into the int field throws.
            type = contentValues.getAsInteger(KvtDatabaseHelper.COLUMN_TYPE);
        }
    }

}
