package com.kwai.chat.components.appbiz.kvt;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.kwai.chat.components.mydao.constraint.TableUniqueConstraint;
import com.kwai.chat.components.mydao.db.DatabaseHelper;
import com.kwai.chat.components.mydao.property.TableProperty;

public class KvtDatabaseHelper extends DatabaseHelper {
	
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME_KVT = "";
	private static final String DATABASE_NAME = "";
	
	public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_TYPE = "type";
    private final String mDBNamePrefix;
	
	public KvtDatabaseHelper() {
		this(null);
	}

	public KvtDatabaseHelper(final String dbNamePrefix) {
        mDBNamePrefix = dbNamePrefix;
		TableProperty kvtTable = new TableProperty(TABLE_NAME_KVT);
		kvtTable.addColumnProperty(COLUMN_KEY, " TEXT ");
		kvtTable.addColumnProperty(COLUMN_VALUE, " TEXT ");
		kvtTable.addColumnProperty(COLUMN_TYPE, " INTEGER DEFAULT 0 ");
		
		TableUniqueConstraint constraint = new TableUniqueConstraint();
		constraint.addUniqueColumnName(COLUMN_TYPE);
		constraint.addUniqueColumnName(COLUMN_KEY);
		kvtTable.addTableConstraint(constraint);
		
		addTableProperty(kvtTable);
	}

    @Override
	public String getDatabaseName() {
        if (!TextUtils.isEmpty(mDBNamePrefix)) {
            return mDBNamePrefix + DATABASE_NAME;
        }
		return DATABASE_NAME;
	}

    @Override
	public int getDatabaseVersion() {
		return DATABASE_VERSION;
	}

    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
