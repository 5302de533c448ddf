/*
 * Offers static queries, updates and deletes on download_record, each going through the one DAO
 * from DownloadDatabase.getInstance().getDao(). Lookups match either on downloadType, version and
 * extra together, or on downloadId, and return the first row or null. Status updates and deletes
 * build a downloadId IN (...) clause from the ids and report whether any row changed.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.content.ContentValues;
import android.provider.BaseColumns;


import java.util.List;

import app.db.BaseDao;

public class DownloadRecordHelper {
    /**
     * Returns the matching row with the highest _id, because rows are sorted by _id descending and
     * the first one is taken; returns null when nothing matches.
     */
    public static DownloadRecord queryLatestRecord(int downloadType, String version, String extra) {
        List<DownloadRecord> result = DownloadDatabase.getInstance().getDao().queryList("downloadType =? AND version = ? AND extra = ?", new String[]{String.valueOf(downloadType), version, extra}, null, null, BaseColumns._ID + " DESC", null);
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    public static DownloadRecord queryByDownloadId(long downloadId) {
        // No ordering is given, so if several rows share this downloadId, which one is returned is
        // not fixed.
        List<DownloadRecord> result = DownloadDatabase.getInstance().getDao().queryList(" downloadId =? ", new String[]{String.valueOf(downloadId)}, null, null, null, null);
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    public static boolean updateStatusById(long id, int status, int detailReason) {
        return updateStatusByIds(new long[]{id}, status, detailReason);
    }

    public static boolean updateStatusByIds(long[] ids, int status, int detailReason) {
        final ContentValues cv = new ContentValues();
        cv.put(DownloadRecordDbHelper.Columns.downloadStatus.name(), status);
        cv.put(DownloadRecordDbHelper.Columns.detailReason.name(), detailReason);
        // completedTime is stamped with the current wall-clock time only when
        // DownloadStatus.isType8(status) holds. Otherwise the stored value is left as it is.
        if (DownloadStatus.isType8(status)) {
            cv.put(DownloadRecordDbHelper.Columns.completedTime.name(), System.currentTimeMillis());
        }

        boolean result = false;
        if (ids != null) {
            // Ids are written straight into the SQL as numbers, so no selection args are needed.
            // Example: ids {5, 9} build downloadId IN (5,9,), and the trailing comma is then cut
            // to give downloadId IN (5,9). A null array returns false without touching the
            // database, and an empty array leaves downloadId IN ().
            StringBuilder sb = new StringBuilder(256);
            sb.append(DownloadRecordDbHelper.Columns.downloadId.name());
            sb.append(" IN (");
            for (long id : ids) {
                sb.append(id);
                sb.append(",");
            }

            if (sb.toString().endsWith(",")) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(")");

            final int updatedRows = DownloadDatabase.getInstance().getDao().update(cv, sb.toString(), null, false);
            result = updatedRows > 0;
        }
        return result;
    }

    public static boolean deleteAll(boolean notifyChange) {
        // _id!=0 selects every row whose _id is not 0; the result is true only if at least one row
        // was deleted.
        int deletedRows = DownloadDatabase.getInstance().getDao().deleteRows("_id!=0", null, notifyChange);
        return deletedRows > 0;
    }

    /**
     * Builds the same IN clause as updateStatusByIds but always passes true as deleteRows' notify
     * flag. With null ids the where string stays empty and is passed on as it is.
     */
    public static boolean deleteByIds(long[] ids) {
        StringBuilder sb = new StringBuilder(256);
        if (ids != null) {
            sb.append(DownloadRecordDbHelper.Columns.downloadId.name());
            sb.append(" IN (");
            for (long id : ids) {
                sb.append(id);
                sb.append(",");
            }

            if (sb.toString().endsWith(",")) {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(")");
        }

        int deletedRows = DownloadDatabase.getInstance().getDao().deleteRows(sb.toString(), null, true);
        return deletedRows > 0;
    }

    public static boolean saveRecord(DownloadRecord downloadRecord) {
        // The cast reaches BaseDao's insert(entity, boolean), and its result is returned as
        // is.
        return ((BaseDao) DownloadDatabase.getInstance().getDao()).insert(downloadRecord, false);
    }
}
