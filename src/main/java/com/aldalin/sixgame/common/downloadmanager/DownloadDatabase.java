/*
 * Gives the app one shared DownloadRecordDao for the download_record table. The annotations
 * declare the table, its column types, the database name and its version. DownloadRecordDbHelper
 * sets up the same values by hand, so a column change has to be made in both places. getInstance
 * returns a single holder that is built eagerly. getDao builds the DAO on first use from a new
 * DownloadRecordDbHelper and the application context, and later calls return that same DAO.
 */
package com.aldalin.sixgame.common.downloadmanager;

import app.context.AppContext;
import app.db.DaoHolder;

import com.kwai.chat.components.mydao.annotation.AnnotationColumn;
import com.kwai.chat.components.mydao.annotation.AnnotationDBClassNamePrefix;
import com.kwai.chat.components.mydao.annotation.AnnotationDao;
import com.kwai.chat.components.mydao.annotation.AnnotationDatabase;
import com.kwai.chat.components.mydao.annotation.AnnotationTable;
import com.kwai.chat.components.mydao.annotation.AnnotationTableConstraintUnique;
import com.kwai.chat.components.mydao.annotation.VariableModifier;
import com.kwai.chat.components.mydao.annotation.VariableType;

/**
 * The unique constraint lists no columns, so no uniqueness is declared for downloadId or any other
 * column.
 */
@AnnotationTable(
        tableName = "download_record",
        columns = {@AnnotationColumn(name = "downloadId", type = " INTEGER DEFAULT 0 ", variableModifier = VariableModifier.PRIVATE, variableType = VariableType.LONG),
                @AnnotationColumn(name = "downloadType", type = " INTEGER DEFAULT 0 ", variableModifier = VariableModifier.PRIVATE, variableType = VariableType.INT),
                @AnnotationColumn(name = "url", type = " TEXT ", variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "version", type = " TEXT ", variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "downloadingPath", type = " TEXT ", variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "completedPath", type = " TEXT ", variableModifier = VariableModifier.PRIVATE),
                @AnnotationColumn(name = "downloadStatus", type = " INTEGER DEFAULT 1", variableModifier = VariableModifier.PRIVATE, variableType = VariableType.INT),
                @AnnotationColumn(name = "createdTime", type = " INTEGER DEFAULT 0 ", variableModifier = VariableModifier.PRIVATE, variableType = VariableType.LONG),
                @AnnotationColumn(name = "completedTime", type = " INTEGER DEFAULT 0 ", variableModifier = VariableModifier.PRIVATE, variableType = VariableType.LONG),
                @AnnotationColumn(name = "detailReason", type = " INTEGER DEFAULT 0 ", variableModifier = VariableModifier.PRIVATE, variableType = VariableType.INT),
                @AnnotationColumn(name = "extra", type = " TEXT ", variableModifier = VariableModifier.PRIVATE)},
        unique = @AnnotationTableConstraintUnique(columns = {}),
        dao = @AnnotationDao
)
@AnnotationDatabase(dbName = "AppDownloadRecord.db", dbVersion = 1)
@AnnotationDBClassNamePrefix(prefixName = "AppDownloadRecord")
public class DownloadDatabase extends DaoHolder<DownloadRecord,DownloadRecordDao> {
    private static final DownloadDatabase INSTANCE = new DownloadDatabase();
    // volatile is needed for the double-checked locking in getDao; without it, another thread
    // could see a non-null reference before the DAO's construction is visible to it.
    private volatile DownloadRecordDao dao;
    public static final DownloadDatabase getInstance() {
        return INSTANCE;
    }
    public DownloadRecordDao getDao() {
        if (dao == null) {
            // Locks on the singleton itself. The second null check stops two threads that both saw
            // null from each building a DAO.
            synchronized (DownloadDatabase.this) {
                if (dao == null) {
                    // AppContext.getContext() is read only once, on this first call, so it must
                    // already return a usable context by then.
                    dao = new DownloadRecordDao(new DownloadRecordDbHelper(), AppContext.getContext());
                }
            }
        }
        return dao;
    }
}
