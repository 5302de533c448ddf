/*
 * Binds the download_record table to ConflictResolvingDao, turning each queried row into a
 * DownloadRecord through its Cursor constructor.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.content.Context;
import android.database.Cursor;

import app.db.ConflictResolvingDao;
import app.db.DbEntity;

public class DownloadRecordDao extends ConflictResolvingDao {
    public DownloadRecordDao(DownloadRecordDbHelper dbHelper, Context context) {
        super(dbHelper,context);
    }

    @Override
    public DbEntity readRow(Cursor cursor) {
        return new DownloadRecord(cursor);
    }
}
