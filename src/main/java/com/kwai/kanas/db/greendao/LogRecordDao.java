/*
 * Maps LogRecord objects to rows of one SQLite table through greenDAO. createTable and dropTable
 * manage the schema. bindValues writes an entity's fields into a statement's parameters 1 to 5,
 * and the two readEntity forms read cursor columns offset+0 to offset+4 back in that same order.
 * Properties records that column order for use in queries. updateKeyAfterInsert, getKey and hasKey
 * tie the entity's id field to the row key.
 */
package com.kwai.kanas.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO that maps LogRecord to the LOG_RECORD table, keyed by the auto-incremented _id column.
 */
public class LogRecordDao extends AbstractDao<LogRecord, Long> {

    public static final String TABLENAME = "LOG_RECORD";

    public LogRecordDao(DaoConfig config, LogRecordDaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database daoSession, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "LOG_RECORD"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        daoSession.execSQL("CREATE TABLE " + constraint + "\"LOG_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" BLOB NOT NULL ," + // 1: content
                "\"FIRST_UPLOAD_FAILED_TIME\" INTEGER," + // 2: firstUploadFailedTime
                "\"UPLOAD_FAILED_COUNT\" INTEGER," + // 3: uploadFailedCount
                "\"UPLOAD_STAT\" INTEGER);"); // 4: uploadStat
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database daoSession, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_RECORD\"";
        daoSession.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, LogRecord entity) {
        // Clearing first leaves every parameter that the null checks below skip as SQL NULL, so no
        // value from an earlier entity bound to this statement carries over.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT primary key picks the new row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the CONTENT column is declared NOT NULL.
        stmt.bindBlob(2, entity.getContent());

        Long firstUploadFailedTime = entity.getFirstUploadFailedTime();
        if (firstUploadFailedTime != null) {
            stmt.bindLong(3, firstUploadFailedTime);
        }

        Integer uploadFailedCount = entity.getUploadFailedCount();
        if (uploadFailedCount != null) {
            // The Integer is unboxed and widened to long, because the statement binds every
            // integer as a long.
            stmt.bindLong(4, uploadFailedCount);
        }

        Integer uploadStat = entity.getUploadStat();
        if (uploadStat != null) {
            stmt.bindLong(5, uploadStat);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LogRecord entity) {
        // Same binding as the DatabaseStatement overload above, for a raw Android SQLiteStatement;
        // the two must keep the same parameter order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindBlob(2, entity.getContent());

        Long firstUploadFailedTime = entity.getFirstUploadFailedTime();
        if (firstUploadFailedTime != null) {
            stmt.bindLong(3, firstUploadFailedTime);
        }

        Integer uploadFailedCount = entity.getUploadFailedCount();
        if (uploadFailedCount != null) {
            stmt.bindLong(4, uploadFailedCount);
        }

        Integer uploadStat = entity.getUploadStat();
        if (uploadStat != null) {
            stmt.bindLong(5, uploadStat);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, for example 0 for a plain
        // select on this table, so offset+0 is the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LogRecord readEntity(Cursor cursor, int offset) {
        // Cursor positions offset+0 to offset+4 must follow the column order in createTable and
        // the ordinals in Properties.
        LogRecord entity = new LogRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getBlob(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // firstUploadFailedTime
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // uploadFailedCount
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // uploadStat
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LogRecord entity, int offset) {
        // Fills an existing instance in place instead of creating a new one, using the same column
        // positions as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.getBlob(offset + 1));
        entity.setFirstUploadFailedTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploadFailedCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUploadStat(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(LogRecord entity, long rowId) {
        // The SQLite row id becomes the entity's id and is returned as its key, so a later update
        // or delete finds this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LogRecord entity) {
        // Returns null for a null entity instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(LogRecord entity) {
        // Unlike getKey, this reads entity directly, so entity must not be null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh and update LogRecord instances in place.
        return true;
    }

    /**
     * Properties of entity LogRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; each ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, byte[].class, "content", false, "CONTENT");
        public final static Property FirstUploadFailedTime = new Property(2, Long.class, "firstUploadFailedTime", false, "FIRST_UPLOAD_FAILED_TIME");
        public final static Property UploadFailedCount = new Property(3, Integer.class, "uploadFailedCount", false, "UPLOAD_FAILED_COUNT");
        public final static Property UploadStat = new Property(4, Integer.class, "uploadStat", false, "UPLOAD_STAT");
    }


}
