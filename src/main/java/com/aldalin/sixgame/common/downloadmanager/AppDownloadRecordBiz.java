/*
 * Static helpers that read and change rows of the download_record table, all through the one DAO
 * held by AppDownloadRecordDB.getInstance(). Where-clauses are built in two ways: status and type
 * numbers are concatenated straight into the SQL, while paths, versions and extra values go
 * through placeholder criteria with bind args in matching order. Single-record lookups sort by
 * "_id DESC" and return the first row, which is the one with the largest _id. Lookups that return
 * arrays of downloadId give null rather than an empty array when no row matches. Updates and
 * deletes pick rows with a "downloadId IN (...)" list.
 */
package com.aldalin.sixgame.common.downloadmanager;

import app.ui.resids.CommonUtils;
import android.content.ContentValues;

import app.db.BaseDao;

import java.util.List;

public class AppDownloadRecordBiz {

    /**
     * 批量插入下载记录
     *
     * @return 插入的条数
     */
    static long bulkInsertAppDownloadRecord(final List<AppDownloadRecordDataObj> dataObjList) {
        // The DAO is passed through Class.cast to reach bulkInsert, so a DAO that is not a BaseDao
        // would throw ClassCastException here.
        return BaseDao.class.cast(AppDownloadRecordDB.getInstance().getDao()).bulkInsert(dataObjList, false);
    }

    /**
     * 判断下载的地址是否正在下载
     */
    public static boolean checkDownloadingPathIsDownloading(String downloadingPath) {
        // True only when a row has this downloadingPath and a downloadStatus of 1 or 2; a row with
        // the same path in any other status counts as not downloading.
        return getDownloadingRecordByDownloadingPath(downloadingPath) != null;
    }

    /**
     * 删除所有下载记录
     *
     * @param notify 是否触发数据库变化通知
     */
    public static boolean deleteAllAppDownloadRecord(boolean notify) {
        // This clause matches every row whose _id is not 0. The result is true only if at least
        // one row was removed.
        final String criteria = "_id!=0";
        return AppDownloadRecordDB.getInstance().getDao().delete(criteria, null, notify) > 0;
    }

    /**
     * 根据下载ID删除下载记录
     */
    public static boolean deleteAppDownloadRecordByDownloadIds(final long[] ids) {
        // Delegates with notify set to true, so a delete by id triggers the change notification.
        return deleteAppDownloadRecordByDownloadIds(ids, true);
    }

    /**
     * 根据下载类型、版本号、下载路径和完成路径查询下载记录
     */
    public static AppDownloadRecordDataObj getAppDownloadRecordDataObj(int downloadType, String version, String downloadingPath, String completedPath) {
        // The four bind args follow the placeholder order of the criteria: type, version,
        // downloadingPath, completedPath. With "_id DESC", element 0 is the row with the largest
        // _id among the matches.
        final List<AppDownloadRecordDataObj> dataObjList = AppDownloadRecordDB.getInstance().getDao()
                .queryList(AppDownloadRecordDB.CRITERIA_DOWNLOAD_TYPE_AND_VERSION_AND_DOWNLOADING_PATH_AND_COMPLETED_PATH,
                        new String[]{String.valueOf(downloadType), version, downloadingPath, completedPath,},
                        null, null, "_id DESC", null);
        // An empty or null result reaches the caller as null, never as an empty object.
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        return dataObjList.get(0);
    }

    public static List<AppDownloadRecordDataObj> getDownloadingAndPauseRecordList() {
        // 正在下载和暂停的状态
        final StringBuilder whereClause = new StringBuilder(20);
        // The built clause is "downloadStatus IN (1,4,2)". The numbers are appended as literals,
        // so the query gets no bind args.
        whereClause.append("downloadStatus");
        whereClause.append(" IN (");
        whereClause.append(1);
        whereClause.append(",");
        whereClause.append(4);
        whereClause.append(",");
        whereClause.append(2);
        whereClause.append(")");
        // No ordering is passed, so rows come back in whatever order the database returns them.
        return AppDownloadRecordDB.getInstance().getDao().queryList(whereClause.toString(), null, null, null, null, null);
    }

    public static List<AppDownloadRecordDataObj> getDownloadingAndPauseRecordListByDownloadType(int type) {
        // 正在下载和暂停的状态
        final StringBuilder whereClause = new StringBuilder(20);
        // For a type of 3, the full clause is "downloadType=3 AND downloadStatus IN (1,4,2)".
        // Because type is an int, this part holds only digits.
        whereClause.append("downloadType").append("=").append(type).append(" AND ");
        whereClause.append("downloadStatus");
        whereClause.append(" IN (");
        whereClause.append(1);
        whereClause.append(",");
        whereClause.append(4);
        whereClause.append(",");
        whereClause.append(2);
        whereClause.append(")");
        return AppDownloadRecordDB.getInstance().getDao().queryList(whereClause.toString(), null, null, null, null, null);
    }

    /**
     * 通过新下载地址查询正在下载的记录
     */
    public static AppDownloadRecordDataObj getDownloadingRecordByDownloadingPath(String downloadingPath) {
        // The criteria puts the path placeholder first and the two status placeholders after it.
        // For that reason the args array lists downloadingPath before the status values 1 and 2.
        String criteria = new StringBuilder()
                .append(AppDownloadRecordDB.CRITERIA_DOWNLOADING_LOCAL_PATH)
                .append(" AND ")
                .append(CommonUtils.buildInClausePlaceholders("downloadStatus", 2))
                .toString();

        // Sorting by "_id DESC" makes the newest matching row win when several rows share the
        // path.
        final List<AppDownloadRecordDataObj> dataObjList = AppDownloadRecordDB.getInstance().getDao().queryList(criteria,
                new String[]{downloadingPath, String.valueOf(1), String.valueOf(2)},
                null, null, "_id DESC", null);
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        return dataObjList.get(0);
    }

    public static long[] getDownloadingRecordDownloadIds() {
        // Two placeholders are bound to the status values 1 and 2, the same pair that
        // getDownloadingRecordByDownloadingPath uses.
        String criteria = CommonUtils.buildInClausePlaceholders("downloadStatus", 2);
        final List<AppDownloadRecordDataObj> dataObjList =
                AppDownloadRecordDB.getInstance().getDao().queryList(criteria, new String[]{String.valueOf(1), String.valueOf(2)},
                        null, null, null, null);
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        // The array has one slot per row and keeps the query's row order.
        final long[] ids = new long[dataObjList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = dataObjList.get(i).getDownloadId();
        }
        return ids;

    }

    public static List<AppDownloadRecordDataObj> getDownloadingRecordList() {
        // 正在下载的状态
        final StringBuilder whereClause = new StringBuilder(20);
        // The built clause is "downloadStatus IN (1,2)". This is the set above without 4.
        whereClause.append("downloadStatus");
        whereClause.append(" IN (");
        whereClause.append(1);
        whereClause.append(",");
        whereClause.append(2);
        whereClause.append(")");
        return AppDownloadRecordDB.getInstance().getDao().queryList(whereClause.toString(), null, null, null, null, null);
    }

    public static List<AppDownloadRecordDataObj> getDownloadingRecordListByDownloadType(int type) {
        // 正在下载的状态
        final StringBuilder whereClause = new StringBuilder(20);
        // For a type of 3, the full clause is "downloadType=3 AND downloadStatus IN (1,2)".
        whereClause.append("downloadType").append("=").append(type).append(" AND ");
        whereClause.append("downloadStatus");
        whereClause.append(" IN (");
        whereClause.append(1);
        whereClause.append(",");
        whereClause.append(2);
        whereClause.append(")");
        return AppDownloadRecordDB.getInstance().getDao().queryList(whereClause.toString(), null, null, null, null, null);
    }

    public static long[] getPauseRecordDownloadIds() {
        // Same lookup as getPauseRecordDownloadIdsByDownloadType, but with status 4 and no type
        // filter.
        return getRecordDownloadIdsByDownloadStatus(4);
    }

    /**
     * 得到指定下载类型的所有暂停状态的下载ID
     */
    static long[] getPauseRecordDownloadIdsByDownloadType(int downloadType) {
        final StringBuilder criteria = new StringBuilder();
        // For a downloadType of 7, the clause is "downloadStatus=4 AND downloadType=7".
        criteria.append("downloadStatus").append("=").append(4);
        criteria.append(" AND ");
        criteria.append("downloadType").append("=").append(downloadType);
        final List<AppDownloadRecordDataObj> dataObjList = AppDownloadRecordDB.getInstance().getDao().queryList(criteria.toString(), null, null, null, null, null);
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        final long[] ids = new long[dataObjList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = dataObjList.get(i).getDownloadId();
        }
        return ids;
    }

    /**
     * 通过下载地址查询下载记录
     */
    public static AppDownloadRecordDataObj getRecordByDownloadingPath(String downloadingPath) {
        // No status filter is applied here, unlike getDownloadingRecordByDownloadingPath. The
        // newest row for the path is returned whatever its state.
        String criteria = AppDownloadRecordDB.CRITERIA_DOWNLOADING_LOCAL_PATH;

        final List<AppDownloadRecordDataObj> dataObjList = AppDownloadRecordDB.getInstance().getDao().queryList(criteria,
                new String[]{downloadingPath},
                null, null, "_id DESC", null);
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        return dataObjList.get(0);
    }

    static long[] getRecordDownloadIdsByDownloadStatus(int downloadStatus) {
        final StringBuilder criteria = new StringBuilder();
        // For a status of 4, the clause is "downloadStatus=4". Both id-array methods above end in
        // this same pattern: null when nothing matches.
        criteria.append("downloadStatus").append("=").append(downloadStatus);
        final List<AppDownloadRecordDataObj> dataObjList = AppDownloadRecordDB.getInstance().getDao().queryList(criteria.toString(), null, null, null, null, null);
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        final long[] ids = new long[dataObjList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = dataObjList.get(i).getDownloadId();
        }
        return ids;
    }

    public static boolean insertAppDownloadRecord(final AppDownloadRecordDataObj dataobj) {
        // Returns the DAO's own boolean result for a single-row insert.
        return AppDownloadRecordDB.getInstance().getDao().insert(dataobj, false);
    }

    public static boolean updateRecordDownloadStatus(long downloadId, int downloadState, int detailStatus) {
        // Wraps the one id in an array, so the single-id and multi-id forms build the same "IN"
        // clause.
        return updateRecordDownloadStatus(new long[]{downloadId}, downloadState, detailStatus);
    }

    static boolean deleteAppDownloadRecordByDownloadIds(final long[] ids, boolean notify) {
        // A null array deletes nothing and returns false without touching the database.
        if (ids == null) {
            return false;
        }
        final StringBuilder criteria = new StringBuilder(256);
        if (ids != null) {
            // For ids {5, 9}, each id is written with a trailing comma, giving "downloadId IN
            // (5,9," before the last comma is removed and the closing bracket added.
            criteria.append("downloadId");
            criteria.append(" IN (");
            for (final long id : ids) {
                criteria.append(id);
                criteria.append(",");
            }
            if (criteria.toString().endsWith(",")) {
                criteria.deleteCharAt(criteria.length() - 1);
            }
            criteria.append(")");
        }

        // True only if at least one row was deleted.
        return AppDownloadRecordDB.getInstance().getDao().delete(criteria.toString(), null, notify) > 0;
    }

    public static boolean updateRecordDownloadStatus(long[] downloadIds, int downloadState, int detailStatus) {
        final ContentValues values = new ContentValues();
        values.put("downloadStatus", downloadState);
        values.put("detailReason", detailStatus);
        // completedTime is stamped with the current epoch milliseconds only for a status that
        // AppDownloadStatusEnum counts as success. For any other status, the stored completedTime
        // is left as it was.
        if (AppDownloadStatusEnum.isDownloadSuccess(downloadState)) {// 下载成功 更新下载完成时间
            values.put("completedTime", System.currentTimeMillis());
        }
        // With null ids the values are built but no update runs, and false is returned.
        if (downloadIds != null) {
            final StringBuilder criteria = new StringBuilder(256);
            criteria.append("downloadId");
            criteria.append(" IN (");
            for (final long downloadId : downloadIds) {
                criteria.append(downloadId);
                criteria.append(",");
            }
            if (criteria.toString().endsWith(",")) {
                criteria.deleteCharAt(criteria.length() - 1);
            }
            criteria.append(")");
            // Both downloadStatus and detailReason are always written. The result is true if at
            // least one row changed.
            return AppDownloadRecordDB.getInstance().getDao().update(values, criteria.toString(), null, false) > 0;
        }
        return false;
    }

    /**
     * 根据下载类型、版本号和扩展字段查询下载记录
     */
    public static AppDownloadRecordDataObj getAppDownloadRecordDataObj(int downloadType, String version, String extra) {
        // The three bind args follow the placeholder order: type, version, extra. Sorting by "_id
        // DESC" returns the newest match.
        final List<AppDownloadRecordDataObj> dataObjList = AppDownloadRecordDB.getInstance().getDao()
                .queryList(AppDownloadRecordDB.CRITERIA_DOWNLOAD_TYPE_AND_VERSION_AND_EXTRA, new String[]{String.valueOf(downloadType), version, extra},
                        null, null, "_id DESC", null);
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        return dataObjList.get(0);
    }

    public static AppDownloadRecordDataObj getAppDownloadRecordDataObj(long downloadId) {
        // No ordering is given. If several rows share one downloadId, the row returned is
        // whichever one the database lists first.
        final List<AppDownloadRecordDataObj> dataObjList = AppDownloadRecordDB.getInstance().getDao().queryList(AppDownloadRecordDB.CRITERIA_DOWNLOAD_ID, new String[]{String.valueOf(downloadId)},
                null, null, null, null);
        if (dataObjList == null || dataObjList.isEmpty()) {
            return null;
        }

        return dataObjList.get(0);
    }

}
