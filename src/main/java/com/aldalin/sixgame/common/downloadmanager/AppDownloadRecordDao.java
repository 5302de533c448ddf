/*
 * Connects download records to the generic ConflictResolvingDao. Rows are turned into objects from
 * a Cursor or a ContentValues. Single-object update and delete find their target rows by the
 * downloadType, version, downloadingPath and completedPath match built in getSelectionAndArgs.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import app.db.ConflictResolvingDao;

public class AppDownloadRecordDao extends ConflictResolvingDao<AppDownloadRecordDataObj> {

    public AppDownloadRecordDao(AppDownloadRecordDatabaseHelper helper, Context context) {
        super(helper, context);
    }

    /**
     * Every row sharing these four values matches, so updating or deleting one object can affect
     * several rows.
     */
    public Pair<String, String[]> getSelectionAndArgs(AppDownloadRecordDataObj object) {
        return new Pair<String, String[]>(AppDownloadRecordDB.CRITERIA_DOWNLOAD_TYPE_AND_VERSION_AND_DOWNLOADING_PATH_AND_COMPLETED_PATH,
                new String[]{String.valueOf(object.getDownloadType()), object.getVersion(), object.getDownloadingPath(), object.getCompletedPath()});
    }

    @Override
    public int delete(AppDownloadRecordDataObj object) {
        // A null object, or a null selection, returns 0 rows without a database call.
        if (object == null) {
            return 0;
        }
        final Pair<String, String[]> selectionAndArgs = getSelectionAndArgs(object);
        if (selectionAndArgs == null) {
            return 0;
        }

        return delete(selectionAndArgs.first, selectionAndArgs.second);
    }

    @Override
    public AppDownloadRecordDataObj readRow(Cursor cursor) {
        return new AppDownloadRecordDataObj(cursor);
    }

    @Override
    public AppDownloadRecordDataObj getDataObject(ContentValues cv) {
        return new AppDownloadRecordDataObj(cv);
    }

    @Override
    public int update(AppDownloadRecordDataObj object) {
        if (object == null) {
            return 0;
        }
        final Pair<String, String[]> selectionAndArgs = getSelectionAndArgs(object);
        if (selectionAndArgs == null) {
            return 0;
        }

        // Only the object's set fields are written, so columns it leaves unset keep their stored
        // values.
        return update(object.toContentValues(), selectionAndArgs.first, selectionAndArgs.second);
    }

}
