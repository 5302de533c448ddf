/*
 * Publishes the statistic_data table under one content URI. A static UriMatcher maps that URI to
 * the STATISTICS code. Delete, insert, update and query act only on a match and delegate to the
 * StatisticsDao singleton. Query copies the rows it gets into a MatrixCursor. For an unmatched
 * URI, delete and update return 0, insert returns the URI unchanged, query returns null and
 * getType returns "".
 */
package com.kwai.chat.components.statistics.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * 发布所有的数据 Uri
 *
 */
public class StatisticsContentProvider extends ContentProvider {

    /**
     * Code the matcher returns for the table path; every other URI yields UriMatcher.NO_MATCH.
     */
    private static final int STATISTICS = 1;
    private static final String AUTHORITY = "com.kwai.chat.components.statistics.dao.StatisticsContentProvider";
    private static final String STATISTICS_TABLE = "statistic_data";
    private static final Uri STATISTICS_URI = Uri.parse("content://" + AUTHORITY + "/" + STATISTICS_TABLE);

    private static final UriMatcher uriMatcher;
    /**
     * Volatile so a URI set by setAuthority on one thread is seen by getContentUri on another.
     */
    private static volatile Uri sContentUri = STATISTICS_URI;

    public static Uri getContentUri() {
        return sContentUri;
    }

    /**
     * For an app that declares the provider under another authority.
     */
    public static void setAuthority(String authority) {
        // The default authority stays registered, so URIs under either authority still match. Only
        // the URI handed out by getContentUri switches to the new one.
        uriMatcher.addURI(authority, STATISTICS_TABLE, STATISTICS);
        sContentUri = Uri.parse("content://" + authority + "/" + STATISTICS_TABLE);
    }

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, STATISTICS_TABLE, STATISTICS);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return 0;
        }
        int count = 0;
        // The URI selects only the table; selection and selectionArgs decide which rows go.
        switch (uriMatcher.match(uri)) {
            case STATISTICS: {
                count = StatisticsDao.getInstance().deleteRows(selection, selectionArgs, false);
                break;
            }
            default:
        }
        // Reports how many rows deleteRows removed.
        return count;
    }


    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case STATISTICS:
                return "vnd.android.cursor.dir/statistics";
        }
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri == null) {
            // Returns the caller's URI on every path, including after a write, rather than a URI
            // for the new row.
            return uri;
        }
        if (values == null) {
            return uri;
        }
        switch (uriMatcher.match(uri)) {
            case STATISTICS: {
                // A single row is wrapped in a one-element array so it goes through insertAll's
                // locked transaction with conflict replacement; insertAll's count is discarded.
                ContentValues[] objs = new ContentValues[1];
                objs[0] = values;
                StatisticsDao.getInstance().insertAll(objs);
                break;
            }
            default:
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        if (uri != null) {
            switch (uriMatcher.match(uri)) {
                case STATISTICS: {
                    // Only selection, selectionArgs and sortOrder are passed on; projection is not
                    // applied. If the list is null, c stays null.
                    List<StatisticsDataObj> list = StatisticsDao.getInstance().queryList(selection, selectionArgs, null, null, sortOrder, null);
                    if (list != null) {
                        // Column names come from the table definition, while each row is filled in
                        // the fixed order id, userId, eventId, value, versionName, statisticsType.
                        // The two must match in count and order.
                        String[] strColumns = StatisticsDao.getInstance().getHolder().getFirstTable().getColumnNames();
                        MatrixCursor cur = new MatrixCursor(strColumns, list.size());
                        for (StatisticsDataObj item : list) {
                            cur.addRow(new Object[]{item.id, item.userId, item.eventId, item.value, item.versionName, item.statisticsType});
                        }
                        c = cur;
                    }
                }
                break;
            }
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uri == null) {
            return 0;
        }
        if (values == null) {
            return 0;
        }
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case STATISTICS: {
                // The count is whatever the DAO reports as updated.
                count = StatisticsDao.getInstance().update(values, selection, selectionArgs, false);
                break;
            }
            default:
        }
        return count;
    }
}
