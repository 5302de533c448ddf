/*
 * Declares through annotations the AppDownloadRecord.db database, with its download_record table
 * of eleven columns, and holds the DAO that every caller shares. getInstance returns one static
 * instance. getDao builds the DAO on first use, and clear closes it and sets the field back to
 * null, so the next getDao call opens a fresh one. The criteria constants are where-fragments with
 * "?" placeholders; callers must supply bind args in the same order. getSelectionAndArgs
 * identifies one record by downloadType, version, downloadingPath and completedPath together.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import app.context.AppContext;
import app.db.DaoHolder;
import com.kwai.chat.components.mydao.annotation.AnnotationColumn;
import com.kwai.chat.components.mydao.annotation.AnnotationDBClassNamePrefix;
import com.kwai.chat.components.mydao.annotation.AnnotationDao;
import com.kwai.chat.components.mydao.annotation.AnnotationDatabase;
import com.kwai.chat.components.mydao.annotation.AnnotationTable;
import com.kwai.chat.components.mydao.annotation.AnnotationTableConstraintUnique;
import com.kwai.chat.components.mydao.annotation.AnnotationUseThisMethod;
import com.kwai.chat.components.mydao.annotation.VariableModifier;
import com.kwai.chat.components.mydao.annotation.VariableType;

/**
 * Each column's type string is its SQL type and default: numeric columns default to 0 except
 * downloadStatus, which defaults to 1. The unique constraint lists no columns.
 */
@AnnotationDBClassNamePrefix(prefixName = "AppDownloadRecord")
@AnnotationDatabase(dbName = "AppDownloadRecord.db", dbVersion = 1)
@AnnotationTable(tableName = "download_record",
        dao = @AnnotationDao,
        columns = { //字段
                @AnnotationColumn(name = "downloadId", type = " INTEGER DEFAULT 0 ",
                        variableType = VariableType.LONG, variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "downloadType", type = " INTEGER DEFAULT 0 ",
                        variableType = VariableType.INT, variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "url", type = " TEXT ",
                        variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "version", type = " TEXT ",
                        variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "downloadingPath", type = " TEXT ",
                        variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "completedPath", type = " TEXT ",
                        variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "downloadStatus", type = " INTEGER DEFAULT 1",
                        variableType = VariableType.INT, variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "createdTime", type = " INTEGER DEFAULT 0 ",
                        variableType = VariableType.LONG, variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "completedTime", type = " INTEGER DEFAULT 0 ",
                        variableType = VariableType.LONG, variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "detailReason", type = " INTEGER DEFAULT 0 ",
                        variableType = VariableType.INT, variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "extra", type = " TEXT ",
                        variableModifier = VariableModifier.PRIVATE)},
        unique = @AnnotationTableConstraintUnique(columns = {})) // 唯一性索引
/**
 * 下载记录
 *
 */
public class AppDownloadRecordDB extends DaoHolder<AppDownloadRecordDataObj, AppDownloadRecordDao> {

    /**
     * 根据下载类型、版本号、下载路径和完成路径查询
     */
    public static final String CRITERIA_DOWNLOAD_TYPE_AND_VERSION_AND_DOWNLOADING_PATH_AND_COMPLETED_PATH = "downloadType =? AND version = ? AND downloadingPath = ? AND completedPath = ?";

    /**
     * 根据下载ID查询
     */
    public static final String CRITERIA_DOWNLOAD_ID = " downloadId =? ";

    /**
     * 根据新下载地址
     */
    public static final String CRITERIA_DOWNLOADING_LOCAL_PATH = " downloadingPath =? ";

    /**
     * 根据下载类型、版本号和扩展字段查询
     */
    public static final String CRITERIA_DOWNLOAD_TYPE_AND_VERSION_AND_EXTRA = "downloadType =? AND version = ? AND extra = ?";

    // Created eagerly when the class loads, so getInstance never returns null.
    private static final AppDownloadRecordDB sInstance = new AppDownloadRecordDB();

    // Volatile, so a DAO assigned inside the lock is visible to threads that read it through the
    // unlocked first check in getDao.
    private volatile AppDownloadRecordDao mDao;

    public static final AppDownloadRecordDB getInstance() {
        return sInstance;
    }

    public void clear() {
        synchronized (this) {
            // Reads the field once into a local under the same lock that getDao uses, so closing
            // and creating the DAO cannot interleave.
            final AppDownloadRecordDao dao = mDao;
            if (dao != null) {
                dao.close();
                mDao = null;
            }
        }
    }

    // Built lazily under the instance lock, using the application context from AppContext.
    public AppDownloadRecordDao getDao() {
        if (mDao == null) {
            synchronized (this) {
                // The second check inside the lock ensures that when two threads pass the first
                // check together, only one DAO is built.
                if (mDao == null) {
                    mDao = new AppDownloadRecordDao(new AppDownloadRecordDatabaseHelper(), AppContext.getContext());
                }
            }
        }
        return mDao;
    }


    @Override
    @AnnotationUseThisMethod(methodName = "getDatabaseName")
    public String getDatabaseName() {
        // Returns the same name as dbName in @AnnotationDatabase.
        return "AppDownloadRecord.db";
    }

    @Override
    @AnnotationUseThisMethod(methodName = "onUpgrade")
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    @AnnotationUseThisMethod(methodName = "getSelectionAndArgs")
    public Pair<String, String[]> getSelectionAndArgs(AppDownloadRecordDataObj object) {
        // Uses the same four-value match as AppDownloadRecordDao.getSelectionAndArgs, with args in
        // placeholder order.
        return new Pair<String, String[]>(AppDownloadRecordDB.CRITERIA_DOWNLOAD_TYPE_AND_VERSION_AND_DOWNLOADING_PATH_AND_COMPLETED_PATH,
                new String[]{String.valueOf(object.getDownloadType()), object.getVersion(), object.getDownloadingPath(), object.getCompletedPath()});
    }

}
