/*
 * Defines the key-value database schema: one table with a text key, a text value and an integer
 * type defaulting to 0, under a unique constraint on the type and key pair. The file name may
 * carry a prefix so separate instances, such as one per account, use separate database files. The
 * version is fixed at 1.
 */
package com.kwai.chat.components.appbiz.kvt;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.constraint.UniqueConstraint;
import app.database.DatabaseDefinition;
import app.schema.TableDefinition;

public class KvtDatabaseHelper extends DatabaseDefinition {
	
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME_KVT = "kvt";
	private static final String DATABASE_NAME = "kvt.db";
	
	public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_TYPE = "type";
    private final String mDBNamePrefix;
	
	public KvtDatabaseHelper() {
		this(null);
	}

	public KvtDatabaseHelper(final String dbNamePrefix) {
        mDBNamePrefix = dbNamePrefix;
		TableDefinition kvtTable = new TableDefinition(TABLE_NAME_KVT);
		kvtTable.addColumn(COLUMN_KEY, " TEXT ");
		kvtTable.addColumn(COLUMN_VALUE, " TEXT ");
		kvtTable.addColumn(COLUMN_TYPE, " INTEGER DEFAULT 0 ");
		
		// Rows are unique per type and key, so the same key can exist once in each type.
		UniqueConstraint constraint = new UniqueConstraint();
		constraint.addColumn(COLUMN_TYPE);
		constraint.addColumn(COLUMN_KEY);
		kvtTable.addConstraint(constraint);
		
		addTable(kvtTable);
	}

    @Override
	public String getName() {
        // A null or empty prefix falls back to the bare name; prefix "a_" gives "a_kvt.db".
        if (!TextUtils.isEmpty(mDBNamePrefix)) {
            return mDBNamePrefix + DATABASE_NAME;
        }
		return DATABASE_NAME;
	}

    @Override
	public int getVersion() {
		return DATABASE_VERSION;
	}

    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
