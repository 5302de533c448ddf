/*
 * Wraps inserts, queries and deletes of statistics rows behind the ContentResolver for
 * StatisticsContentProvider's content URI, so callers only pass a Context and get back
 * StatisticsDataObj lists or nothing. The selection helpers build SQL fragments from
 * StatisticsDataObj's column names, either with a ? placeholder to pair with selectionArgs or with
 * the number inlined. Reads default to ordering by statistics type and then id, both descending.
 * Every operation does nothing for a null Context and swallows any Throwable, and queries return
 * null rather than an empty list when no row is read.
 */
package com.kwai.chat.components.statistics.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import app.ui.resids.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class StatisticsBiz {
    /**
     * Pair this with a one-element selectionArgs array holding the id as a string.
     */
    public static String getGreaterThanOrEqualToIDSelection() {
        return StatisticsDataObj.COLUMN_ID + ">=?";
    }

    /**
     * The long is concatenated directly, so id 42 gives the id column followed by >=42 and no
     * selectionArgs are needed.
     */
    public static String getGreaterThanOrEqualToIDSelection(long id) {
        return StatisticsDataObj.COLUMN_ID + ">=" + id;
    }

    /**
     * The Uri returned by insert is discarded and failures are swallowed, so callers cannot tell
     * whether the row was stored.
     */
    public static void insert(Context context, StatisticsDataObj statisticsDataObj) {
        if (context != null && statisticsDataObj != null) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                contentResolver.insert(StatisticsContentProvider.getContentUri(), statisticsDataObj.toContentValues());
            } catch (Throwable ignored) {
            }
        }

    }

    public static String getLessThanOrEqualToIDSelection() {
        return StatisticsDataObj.COLUMN_ID + "<=?";
    }

    public static String getLessThanOrEqualToIDSelection(long id) {
        return StatisticsDataObj.COLUMN_ID + "<=" + id;
    }

    public static String getStatisticsTypeSelection() {
        return StatisticsDataObj.COLUMN_STATISTICS_TYPE + "=?";
    }

    public static String getStatisticsTypeSelection(int statisticsType) {
        return StatisticsDataObj.COLUMN_STATISTICS_TYPE + "=" + statisticsType;
    }

    /**
     * Rows with a higher statisticsType come first, and within one type the highest id comes
     * first; the spaces around DESC keep the clause valid once joined.
     */
    public static String getOrderByStatisticsTypeDescIDDesc() {
        return (StatisticsDataObj.COLUMN_STATISTICS_TYPE + " DESC ," + StatisticsDataObj.COLUMN_ID + " DESC ");
    }

    public static void deleteAllStatisticsData(Context context) {
        if (null != context) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                String selection;
                // Matches every row whose _ID is nonzero, giving an explicit all-rows filter
                // instead of a null selection.
                selection = BaseColumns._ID + "!=" + 0;
                contentResolver.delete(StatisticsContentProvider.getContentUri(), selection, null);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void deleteAllNonMustBeSuccessStatisticsData(Context context) {
        if (context != null) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // The column and value are literal: rows whose statisticsType is 1 are kept, and
                // all other rows are deleted.
                contentResolver.delete(StatisticsContentProvider.getContentUri(), "statisticsType!=1", null);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Turns the ids into strings for the array overload. An empty or null collection returns
     * early. A null element becomes the string "null" via String.valueOf(Object).
     */
    public static void deleteStatisticsData(Context context, Collection<Long> idList) {
        if (context != null && idList != null && !idList.isEmpty()) {
            String[] ids = new String[idList.size()];
            int index = 0;
            Iterator<Long> iterator = idList.iterator();

            while (iterator.hasNext()) {
                Long id = iterator.next();
                ids[index] = String.valueOf(id);
                index++;
            }

            deleteStatisticsData(context, ids);
        }
    }

    /**
     * The number of ids tells CommonUtils.buildInClausePlaceholders how many placeholders to build
     * on _ID, and the ids are bound in order as selectionArgs. Unlike the Collection overload,
     * this one does not skip an empty array.
     */
    public static void deleteStatisticsData(Context context, String[] ids) {
        if (context != null && ids != null) {
            try {
                context.getContentResolver().delete(StatisticsContentProvider.getContentUri(), CommonUtils.buildInClausePlaceholders(BaseColumns._ID, ids.length), ids);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The selection and args go to the provider unchanged, so the caller controls which rows
     * match.
     */
    public static void deleteStatisticsData(Context context, String selection, String[] selectionArgs) {
        if (context != null) {
            try {
                context.getContentResolver().delete(StatisticsContentProvider.getContentUri(), selection, selectionArgs);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A null or empty user id returns early, so no unfiltered delete is issued.
     */
    public static void deleteStatisticsDataByUserId(Context context, String userId) {
        if (context != null && !TextUtils.isEmpty(userId)) {
            try {
                context.getContentResolver().delete(StatisticsContentProvider.getContentUri(), StatisticsDataObj.COLUMN_USER_ID + "=?", new String[]{userId});
            } catch (Throwable ignored) {
            }
        }
    }

    public static void deleteStatisticsDataByVersionName(Context context, String versionName) {
        if (context != null && !TextUtils.isEmpty(versionName)) {
            try {
                context.getContentResolver().delete(StatisticsContentProvider.getContentUri(), StatisticsDataObj.COLUMN_VERSION_NAME + "=?", new String[]{versionName});
            } catch (Throwable ignored) {
            }
        }
    }

    public static List<StatisticsDataObj> getAllStatisticsData(Context context) {
        // A maxGetCount of -1 is non-positive, so every row is read.
        return getStatisticsData(context, ("_id!=" + 0), null, getOrderByStatisticsTypeDescIDDesc(), -1);
    }

    public static List<StatisticsDataObj> getStatisticsData(Context context, int maxGetCount) {
        return getStatisticsData(context, ("_id!=" + 0), null, getOrderByStatisticsTypeDescIDDesc(), maxGetCount);
    }

    /**
     * Returns null for a null Context, a null or empty cursor, or a failure before the first row.
     * The list exists before the loop, so an exception partway through returns the rows read so
     * far.
     */
    public static List<StatisticsDataObj> getStatisticsData(Context context, String selection, String[] selectionArgs, String sortOrder, int maxGetCount) {
        List<StatisticsDataObj> list = null;
        if (context != null) {
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(StatisticsContentProvider.getContentUri(), new String[]{"*"}, selection, selectionArgs, sortOrder);
                if (null != cursor && cursor.moveToFirst()) {
                    list = new ArrayList<>(cursor.getCount());
                    StatisticsDataObj statisticsDataObj;
                    // A non-positive maxGetCount reads all rows
                    do {
                        // The limit is checked before moveToNext. With maxGetCount 2 and five
                        // rows, the loop stops once the list holds two entries.
                        statisticsDataObj = new StatisticsDataObj(cursor);
                        list.add(statisticsDataObj);
                    } while ((maxGetCount <= 0 || list.size() != maxGetCount) && cursor.moveToNext());
                }
            } catch (Throwable ignored) {
            } finally {
                // The finally block closes the cursor on both the normal path and the exception
                // path.
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return list;
    }

    /**
     * Reads every matching row with no limit, ordered like the other reads. Unlike the delete by
     * user id, there is no empty check on userId. The result is null when nothing matches, and a
     * partial list if reading fails midway.
     */
    public static List<StatisticsDataObj> getStatisticsDataByUserId(Context context, String userId) {
        Cursor cursor = null;
        List<StatisticsDataObj> statisticsDataObjs = null;
        try {
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(StatisticsContentProvider.getContentUri(), new String[]{"*"}, StatisticsDataObj.COLUMN_USER_ID + " = ? ", new String[]{userId}, getOrderByStatisticsTypeDescIDDesc());
                if (null != cursor && cursor.moveToFirst()) {
                    statisticsDataObjs = new ArrayList<>(cursor.getCount());

                    do {
                        StatisticsDataObj obj = new StatisticsDataObj(cursor);
                        statisticsDataObjs.add(obj);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return statisticsDataObjs;
    }

    /**
     * Mirrors getStatisticsDataByUserId, but filters on the version name column with the same
     * ordering, null result and partial-list behaviour.
     */
    public static List<StatisticsDataObj> getStatisticsDataByVersionName(Context context, String versionName) {
        Cursor cursor = null;
        List<StatisticsDataObj> statisticsDataObjs = null;
        try {
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(StatisticsContentProvider.getContentUri(), new String[]{"*"}, StatisticsDataObj.COLUMN_VERSION_NAME + " = ? ", new String[]{versionName}, getOrderByStatisticsTypeDescIDDesc());
                if (null != cursor && cursor.moveToFirst()) {
                    statisticsDataObjs = new ArrayList<>(cursor.getCount());

                    do {
                        StatisticsDataObj obj = new StatisticsDataObj(cursor);
                        statisticsDataObjs.add(obj);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return statisticsDataObjs;
    }
}
