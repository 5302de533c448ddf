/*
 * Maps one monitor_data row to and from Android's ContentValues and Cursor. Every field starts at
 * a sentinel, so toContentValues writes only fields that were set, and fillFrom overwrites only
 * fields whose key is present. A record built with the no-arg constructor takes its id from
 * MonitorHelper.nextId, while one built from a Cursor keeps the stored id. Equality and hashing
 * depend on recordId alone.
 */
package app.netstats;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DbEntity;

class MonitorRecord implements DbEntity {
    // -2147389650 and DbEntity.INVALID_STRING mark fields that were never set
    protected long recordId = -2147389650L;
    protected long userId = -2147389650L;
    protected String appVersion = DbEntity.INVALID_STRING;
    protected String sysVersion = DbEntity.INVALID_STRING;
    protected String linkVersion = DbEntity.INVALID_STRING;
    protected String clientIp = DbEntity.INVALID_STRING;
    protected String serverIp = DbEntity.INVALID_STRING;
    protected int serverPort = -2147389650;
    protected String command = DbEntity.INVALID_STRING;
    protected int errorCode = -2147389650;
    protected int cost = -2147389650;
    protected long seqId = -2147389650L;
    protected int apnType = -2147389650;
    protected String apnName = DbEntity.INVALID_STRING;
    protected long timeStamp = -2147389650L;
    protected String extend = DbEntity.INVALID_STRING;

    public MonitorRecord() {
        // Setting the id here means toContentValues always carries _id, so the row key comes from
        // MonitorHelper rather than from SQLite.
        recordId = MonitorHelper.nextId();
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Example: a record from LinkMonitorReporter.buildRecord has every field set except
        // extend, so the result holds 15 keys and leaves extend out. A real value that happens to
        // equal the sentinel cannot be told apart from unset and is left out too.
        if (recordId != -2147389650L) {
            values.put("_id", recordId);
        }
        if (userId != -2147389650L) {
            values.put("userId", userId);
        }
        // String fields are compared by reference with the DbEntity.INVALID_STRING instance, so
        // only that exact object counts as unset; null, or equal text held in another String
        // object, is written.
        if (appVersion != DbEntity.INVALID_STRING) {
            values.put("appVersion", appVersion);
        }
        if (sysVersion != DbEntity.INVALID_STRING) {
            values.put("sysVersion", sysVersion);
        }
        if (linkVersion != DbEntity.INVALID_STRING) {
            values.put("linkVersion", linkVersion);
        }
        if (clientIp != DbEntity.INVALID_STRING) {
            values.put("clientIp", clientIp);
        }
        if (serverIp != DbEntity.INVALID_STRING) {
            values.put("serverIp", serverIp);
        }
        if (serverPort != -2147389650) {
            values.put("serverPort", serverPort);
        }
        if (command != DbEntity.INVALID_STRING) {
            values.put("command", command);
        }
        if (errorCode != -2147389650) {
            values.put("errorCode", errorCode);
        }
        if (cost != -2147389650) {
            values.put("cost", cost);
        }
        if (seqId != -2147389650L) {
            values.put("seqId", seqId);
        }
        if (apnType != -2147389650) {
            values.put("apnType", apnType);
        }
        if (apnName != DbEntity.INVALID_STRING) {
            values.put("apnName", apnName);
        }
        if (timeStamp != -2147389650L) {
            values.put("timeStamp", timeStamp);
        }
        if (extend != DbEntity.INVALID_STRING) {
            values.put("extend", extend);
        }
        return values;
    }

    /**
     * Numeric keys must hold non-null values that convert to a number, because getAsLong and
     * getAsInteger return null otherwise and unboxing that null throws NullPointerException. A
     * null argument changes nothing.
     */
    @Override
    public void fillFrom(ContentValues values) {
        if (values != null) {
            if (values.containsKey("_id")) {
                recordId = values.getAsLong("_id");
            }
            if (values.containsKey("userId")) {
                userId = values.getAsLong("userId");
            }
            if (values.containsKey("appVersion")) {
                appVersion = values.getAsString("appVersion");
            }
            if (values.containsKey("sysVersion")) {
                sysVersion = values.getAsString("sysVersion");
            }
            if (values.containsKey("linkVersion")) {
                linkVersion = values.getAsString("linkVersion");
            }
            if (values.containsKey("clientIp")) {
                clientIp = values.getAsString("clientIp");
            }
            if (values.containsKey("serverIp")) {
                serverIp = values.getAsString("serverIp");
            }
            if (values.containsKey("serverPort")) {
                serverPort = values.getAsInteger("serverPort");
            }
            if (values.containsKey("command")) {
                command = values.getAsString("command");
            }
            if (values.containsKey("errorCode")) {
                errorCode = values.getAsInteger("errorCode");
            }
            if (values.containsKey("cost")) {
                cost = values.getAsInteger("cost");
            }
            if (values.containsKey("seqId")) {
                seqId = values.getAsLong("seqId");
            }
            if (values.containsKey("apnType")) {
                apnType = values.getAsInteger("apnType");
            }
            if (values.containsKey("apnName")) {
                apnName = values.getAsString("apnName");
            }
            if (values.containsKey("timeStamp")) {
                timeStamp = values.getAsLong("timeStamp");
            }
            if (values.containsKey("extend")) {
                extend = values.getAsString("extend");
            }
        }
    }

    /**
     * Two records are equal when they have exactly this class and the same recordId; other fields
     * and subclasses are not considered.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && MonitorRecord.class == other.getClass()) {
            MonitorRecord monitor = (MonitorRecord) other;
            return this.recordId == monitor.recordId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves and adds 527 (31 * 17); for
        // recordId 5 the hash is 532.
        return (31 * 17) + ((int) (recordId ^ (recordId >>> 32)));
    }

    /**
     * Column indexes come from the table definition through MonitorHelper.columnIndex, not from
     * this cursor, so the cursor must hold every column read here in the table's order. This
     * constructor does not call nextId, so reading rows uses up no ids.
     */
    public MonitorRecord(Cursor cursor) {
        recordId = cursor.getLong(MonitorHelper.columnIndex("_id"));
        userId = cursor.getLong(MonitorHelper.columnIndex("userId"));
        appVersion = cursor.getString(MonitorHelper.columnIndex("appVersion"));
        sysVersion = cursor.getString(MonitorHelper.columnIndex("sysVersion"));
        linkVersion = cursor.getString(MonitorHelper.columnIndex("linkVersion"));
        clientIp = cursor.getString(MonitorHelper.columnIndex("clientIp"));
        serverIp = cursor.getString(MonitorHelper.columnIndex("serverIp"));
        serverPort = cursor.getInt(MonitorHelper.columnIndex("serverPort"));
        command = cursor.getString(MonitorHelper.columnIndex("command"));
        errorCode = cursor.getInt(MonitorHelper.columnIndex("errorCode"));
        cost = cursor.getInt(MonitorHelper.columnIndex("cost"));
        seqId = cursor.getLong(MonitorHelper.columnIndex("seqId"));
        apnType = cursor.getInt(MonitorHelper.columnIndex("apnType"));
        apnName = cursor.getString(MonitorHelper.columnIndex("apnName"));
        timeStamp = cursor.getLong(MonitorHelper.columnIndex("timeStamp"));
        extend = cursor.getString(MonitorHelper.columnIndex("extend"));
    }
}
