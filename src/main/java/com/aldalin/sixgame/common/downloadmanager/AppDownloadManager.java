/*
 * Keeps one process-wide registry of app downloads, built on the DownloadManager component and on
 * DownloadRecord rows in DownloadDatabase. Three concurrent maps cache, per download id, the last
 * known current and total bytes, and also map each downloading path to its id; getProgressPercent
 * reads only these maps. startDownload decides whether to reuse, resume or replace a stored record
 * before it enqueues a new download. The EventBus handlers keep the maps and the stored statuses
 * in step with the manager's events and re-post them as path-based app events. The constructor
 * refills the maps on a background task, so early reads may find them empty.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;

import app.context.AppContext;
import app.context.Triple;
import app.eventbus.EventBusHelper;
import app.log.Logger;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.kwai.chat.components.mydownloadmanager.DownloadManager;
import com.kwai.chat.components.mydownloadmanager.MyDownloadInfoProgressChangeEvent;
import com.kwai.chat.components.mydownloadmanager.MyDownloadInfoStatusChangeEvent;
import com.kwai.chat.components.mydownloadmanager.MyDownloadStatusEnum;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;

import app.util.StringBuilderHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app download
 */
public class AppDownloadManager {

    /**
     * Published through double-checked locking in getInstance, and volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile AppDownloadManager instance;

    /**
     * Byte counts are keyed by the manager's download id. They are written both by the
     * constructor's background task and by the event handlers, which is why concurrent maps are
     * used.
     */
    private final ConcurrentMap<Long, Long> totalBytesById;
    private final ConcurrentMap<Long, Long> currentBytesById;
    /**
     * Maps a downloading path to its download id. getProgressPercent resolves a path only through
     * this map, so a path with no entry reports -1.
     */
    private final ConcurrentMap<String, Long> pathToDownloadId;
    private DownloadManager downloadManager;

    private AppDownloadManager() {
        new HashSet<Long>();
        this.pathToDownloadId = new ConcurrentHashMap<>(32);
        this.totalBytesById = new ConcurrentHashMap<>(32);
        this.currentBytesById = new ConcurrentHashMap<>(32);
        this.downloadManager = DownloadManager.create(AppContext.getContext());
        // Runs off the calling thread. It loads records stored with status 1, 4 or 2, maps their
        // paths to ids, and then seeds the byte maps from the manager's current progress for those
        // ids.
        AsyncTaskManager.postShortTask(() -> {
            StringBuilder selection = (new StringBuilder(20)).append("downloadStatus").append(" IN (").append(1).append(",").append(4).append(",").append(2).append(")");
            List<DownloadRecord> records = DownloadDatabase.getInstance().getDao().queryList(selection.toString(), null, null, null, null, null);
            // A null or empty query result leaves all three maps empty.
            if (records != null && !records.isEmpty()) {
                long[] downloadIds = new long[records.size()];

                for (int i = 0; i < records.size(); ++i) {
                    pathToDownloadId.put(records.get(i).getDownloadingPath(), records.get(i).getDownloadId());
                    downloadIds[i] = records.get(i).getDownloadId();
                }

                // queryProgressMap returns null when the manager yields no cursor, so this guard
                // covers both that case and a result with no rows.
                Map<Long, Pair<Long, Long>> progressMap = this.queryProgressMap(downloadIds);
                if (progressMap != null && !progressMap.isEmpty()) {
                    for (Map.Entry<Long, Pair<Long, Long>> entry : progressMap.entrySet()) {
                        currentBytesById.put(entry.getKey(), entry.getValue().first);
                        totalBytesById.put(entry.getKey(), entry.getValue().second);
                    }
                }

            }
        });
        // Registration comes last, after every final field is assigned, so the handlers below
        // never see an unset map or manager.
        EventBusHelper.register2(this);
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two racing
     * threads from each building one, which would register two subscribers and run two restore
     * tasks.
     */
    public static final AppDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * The setters and removers here only touch the caches. getProgressPercent needs both a path
     * entry and byte entries for an id before it can report more than 0.
     */
    public void removePathMapping(String path) {
        this.pathToDownloadId.remove(path);
    }

    /**
     * Any failure to start the service is logged and swallowed, so callers never see it.
     */
    public void startDownloadService() {
        try {
            DownloadManager.startService();
        } catch (Exception e) {
            Logger.logError("AppDM", StringBuilderHelper.of("startDownload e=").append(e.getMessage()).toString());
        }

    }

    /**
     * POSTING runs this on whichever thread posts the progress event, and every event triggers a
     * database query.
     */
    @Subscribe(
            threadMode = ThreadMode.POSTING
    )
    public void onEvent(MyDownloadInfoProgressChangeEvent event) {
        LongSparseArray<Pair<Long, Long>> changedArray = event.getChangedArray();
        if (changedArray != null && changedArray.size() > 0) {
            // Only records stored with status 1 or 2 are looked up. Changed ids that are not among
            // them are skipped entirely, including their byte-map entries.
            StringBuilder selection = (new StringBuilder(20)).append("downloadStatus").append(" IN (").append(1).append(",").append(2).append(")");
            List<DownloadRecord> records = DownloadDatabase.getInstance().getDao().queryList(selection.toString(), null, null, null, null, null);
            if (records != null && !records.isEmpty()) {
                // A capacity of about 1.4 times the record count keeps the fill ratio near 0.71,
                // below the default 0.75 load factor, so the map never rehashes while filling. For
                // example, 10 records give a capacity of 14.
                HashMap<Long, String> idToPath = new HashMap<>((int) ((double) records.size() * 1.4D));

                for (int i = 0; i < records.size(); ++i) {
                    idToPath.put(records.get(i).getDownloadId(), records.get(i).getDownloadingPath());
                }

                ArrayList<Triple<String, Long, Long>> changeList = new ArrayList<>();

                for (int i = 0; i < changedArray.size(); ++i) {
                    long downloadId = changedArray.keyAt(i);
                    Pair<Long, Long> progress = changedArray.get(downloadId);
                    // A change for id 7 with progress (300, 1000) is cached and reported as (path
                    // of 7, 300, 1000), but only if record 7 is currently stored as 1 or 2.
                    if (progress != null && idToPath.containsKey(downloadId)) {
                        currentBytesById.put(downloadId, progress.first);
                        totalBytesById.put(downloadId, progress.second);
                        changeList.add(new Triple<>(idToPath.get(downloadId), progress.first, progress.second));
                    }
                }

                // No event is posted when nothing matched, so subscribers never receive an empty
                // list.
                if (!changeList.isEmpty()) {
                    EventBusHelper.post2(new AppDownloadProgressChangeEvent(changeList));
                }

            }
        }
    }

    public void setTotalBytes(long downloadId, long totalBytes) {
        this.totalBytesById.put(downloadId, totalBytes);
    }

    public DownloadManager getDownloadManager() {
        return this.downloadManager;
    }

    public void removeTotalBytes(long downloadId) {
        this.totalBytesById.remove(downloadId);
    }

    /**
     * Returns the manager's status column for the first row. It returns -1 when there is no cursor
     * or no row. The cursor is always closed in finally, and errors from closing are ignored.
     */
    public int queryDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setIds(downloadId);
        Cursor cursor = this.downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex("downloadStatus"));
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                }

            }
        }

        return -1;
    }

    /**
     * If the storage lookup throws, free space is taken as Long.MAX_VALUE and the download goes
     * ahead; hasFreeSpaceAbove uses the opposite default.
     */
    public boolean startDownloadIfSpaceAvailable(DownloadRecord record, Activity activity) {
        long availableBytes;
        try {
            availableBytes = CommonUtils.getAvailableExternalStorage();
        } catch (Throwable e) {
            Logger.logError(e.getMessage());
            availableBytes = Long.MAX_VALUE;
        }

        boolean enoughSpace;
        // 30 MB minimum free space
        if (availableBytes < 31457280L) {
            // Below the threshold, a non-cancelable dialog is shown and false is returned without
            // starting anything.
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(activity.getString(R.string.download_failure));
            builder.setTitle2(activity.getString(R.string.download_failure_tip));
            builder.setPositiveButton(activity.getString(R.string.known), new DismissClickListener(this));
            builder.create().show();
            enoughSpace = false;
        } else {
            enoughSpace = true;
        }

        // startDownload can still return false after this check passes, for example when the same
        // path is already downloading.
        return enoughSpace ? this.startDownload(record) : false;
    }

    /**
     * Asks the manager to restart the given ids, then stores status 1 with detail reason 0 for
     * each of them. Null input does nothing.
     */
    public void pauseDownloads(long[] downloadIds) {
        if (downloadIds != null) {
            this.downloadManager.restart(downloadIds);
            DownloadRecordHelper.updateStatusByIds(downloadIds, 1, 0);
        }
    }

    public void putDownloadId(String path, long downloadId) {
        this.pathToDownloadId.put(path, downloadId);
    }

    public void setCurrentBytes(long downloadId, long currentBytes) {
        this.currentBytesById.put(downloadId, currentBytes);
    }

    /**
     * Returns -1 for an empty or unmapped path, or when current bytes are unknown. Returns 0 when
     * the total is unknown or not positive, which also avoids dividing by zero. Otherwise it
     * rounds the ratio, so 512 of 2048 bytes gives round(25.0) = 25.
     */
    public int getProgressPercent(String path) {
        if (!TextUtils.isEmpty(path)) {
            Long downloadId = this.pathToDownloadId.get(path);
            if (downloadId != null) {
                Long totalBytes = this.totalBytesById.get(downloadId);
                if (totalBytes != null && totalBytes > 0L) {
                    Long currentBytes = this.currentBytesById.get(downloadId);
                    return currentBytes != null ? Math.round(100.0F * (float) currentBytes / (float) totalBytes) : -1;
                } else {
                    return 0;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public void removeCurrentBytes(long downloadId) {
        this.currentBytesById.remove(downloadId);
    }

    /**
     * Returns null for null or empty ids, or when the manager yields no cursor. Otherwise it
     * returns a map from each returned _id to (current bytes, total bytes), which may be empty.
     * Ids the manager does not return are simply absent from the map.
     */
    public Map<Long, Pair<Long, Long>> queryProgressMap(long[] downloadIds) {
        if (downloadIds != null && downloadIds.length > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setIds(downloadIds);
            Cursor cursor = this.downloadManager.query(query);
            if (cursor != null) {
                HashMap<Long, Pair<Long, Long>> progressMap = new HashMap<>();

                try {
                    if (cursor.moveToFirst()) {
                        do {
                            // The pair's first value is current bytes and its second is total
                            // bytes, which is the order the constructor reads them in.
                            progressMap.put(cursor.getLong(cursor.getColumnIndex("_id")), new Pair<>(cursor.getLong(cursor.getColumnIndex("currentytes")), cursor.getLong(cursor.getColumnIndex("totalBytes"))));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }

                }

                return progressMap;
            }
        }

        return null;
    }

    /**
     * Runs on the posting thread. A manager status of 4 is handled as success, and failed or
     * canceled statuses go to the failure branch. Running and paused statuses only update the
     * stored status, and any other status changes nothing. Ids of 0 or below are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.POSTING
    )
    public void onEvent(MyDownloadInfoStatusChangeEvent event) {
        if (event != null) {
            long downloadId = event.getDownloadId();
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("AppDM", StringBuilderHelper.of("MyDISChangeEvent downId=", downloadId, ", dS=").append(event.getDownloadStatus()).toString());
            }

            if (downloadId > 0L) {
                boolean success;
                if (event.getDownloadStatus() == 4) {
                    success = true;
                } else {
                    success = false;
                }

                DownloadRecord record;
                File downloadingFile;
                if (success) {
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug("AppDM", "downloadSuccess downloadId=" + downloadId);
                    }

                    // Progress entries are dropped before the record lookup, so they are cleared
                    // even when no record exists for this id.
                    this.totalBytesById.remove(downloadId);
                    this.currentBytesById.remove(downloadId);
                    record = DownloadRecordHelper.queryByDownloadId(downloadId);
                    if (record != null) {
                        downloadingFile = new File(record.getDownloadingPath());
                        // If the downloaded file is missing, only the in-memory record is set to
                        // 16 and posted. The stored row and the path mapping stay as they were.
                        if (downloadingFile.exists()) {
                            this.pathToDownloadId.remove(record.getDownloadingPath());
                            // The file is moved only when a distinct completed path is given. Any
                            // file already at that path is deleted first and its parent directory
                            // is created, so the rename can take its place. With an empty or
                            // identical completed path, the file stays where it was downloaded.
                            if (!TextUtils.isEmpty(record.getCompletedPath()) && !record.getCompletedPath().equals(record.getDownloadingPath())) {
                                File completedFile = new File(record.getCompletedPath());
                                if (!downloadingFile.getAbsolutePath().equals(completedFile.getAbsolutePath())) {
                                    SystemUtils.deleteSafely(completedFile);
                                    SystemUtils.ensureDirectory(completedFile.getParentFile());
                                    downloadingFile.renameTo(completedFile);
                                }
                            }

                            DownloadRecordHelper.updateStatusById(downloadId, 8, 0);
                            record.setDownloadStatus(8);
                            EventBusHelper.post2(new AppDownloadStatusChangeEvent(record));
                        } else {
                            record.setDownloadStatus(16);
                            EventBusHelper.post2(new AppDownloadStatusChangeEvent(record));
                        }
                    }
                } else if (!MyDownloadStatusEnum.isFailed(event.getDownloadStatus()) && !MyDownloadStatusEnum.isCanceled(event.getDownloadStatus())) {
                    if (MyDownloadStatusEnum.isRunning(event.getDownloadStatus())) {
                        // A running download stores 2 and clears the detail reason. A paused
                        // download stores 4 together with the manager's detail reason.
                        DownloadRecordHelper.updateStatusById(downloadId, 2, 0);
                    } else if (MyDownloadStatusEnum.isPaused(event.getDownloadStatus())) {
                        DownloadRecordHelper.updateStatusById(downloadId, 4, event.getDetailReason());
                    }
                } else {
                    // Failure or cancellation removes the progress and path entries, deletes the
                    // partial file recursively, stores 16 and posts the record. If no stored
                    // record exists, only the byte maps are cleared.
                    int detailReason = event.getDetailReason();
                    if (Logger.isTraceEnabled()) {
                        Logger.logDebug("AppDM", "downloadFail downloadId=" + downloadId + ", reason=" + detailReason);
                    }

                    this.totalBytesById.remove(downloadId);
                    this.currentBytesById.remove(downloadId);
                    record = DownloadRecordHelper.queryByDownloadId(downloadId);
                    if (record != null) {
                        this.pathToDownloadId.remove(record.getDownloadingPath());
                        downloadingFile = new File(record.getDownloadingPath());
                        SystemUtils.deleteRecursively(downloadingFile);
                        DownloadRecordHelper.updateStatusById(downloadId, 16, 0);
                        record.setDownloadStatus(16);
                        EventBusHelper.post2(new AppDownloadStatusChangeEvent(record));
                    }
                }
            }

        }
    }

    /**
     * Returns false when the storage lookup throws, because Long.MIN_VALUE is never greater than
     * any size. The comparison is strict, so free space exactly equal to the required size also
     * returns false.
     */
    public boolean hasFreeSpaceAbove(long requiredBytes) {
        long availableBytes;
        try {
            availableBytes = CommonUtils.getAvailableExternalStorage();
        } catch (Throwable e) {
            Logger.logError(e.getMessage());
            availableBytes = Long.MIN_VALUE;
        }

        return availableBytes > requiredBytes;
    }

    /**
     * Returns true when a download was enqueued, resumed, or found already active for a matching
     * record. Returns false for null input, when another record on the same path is stored as 1 or
     * 2, or when enqueueing throws. Throws IllegalArgumentException for an empty downloading path
     * or URL.
     */
    public boolean startDownload(DownloadRecord record) {
        if (record != null) {
            if (TextUtils.isEmpty(record.getDownloadingPath())) {
                throw new IllegalArgumentException("WTF! downloadingPath is empty");
            }

            if (TextUtils.isEmpty(record.getUrl())) {
                throw new IllegalArgumentException("WTF! url is empty");
            }

            String downloadingPath = record.getDownloadingPath();
            String[] runningArgs = new String[]{downloadingPath, String.valueOf(1), String.valueOf(2)};
            // Looks for records that share the downloading path and are stored with status 1 or 2,
            // binding the in-clause placeholders to the values after the path in runningArgs. The
            // newest match comes first.
            List<DownloadRecord> runningRecords = DownloadDatabase.getInstance().getDao().queryList(StringBuilderHelper.of(" downloadingPath =?  AND ").append(CommonUtils.buildInClausePlaceholders("downloadStatus", 2)).toString(), runningArgs, null, null, "_id DESC", null);
            DownloadRecord running = null;
            // Goes ahead only when no such record was found; otherwise it just logs and returns
            // false.
            if ((runningRecords == null || runningRecords.isEmpty() ? running : runningRecords.get(0)) == null) {
                Logger.logWarn("AppDM", StringBuilderHelper.of("startDownload url=").append(record.getUrl()).toString());
                // A record is reused only when type, version and both paths all match. Records in
                // 8 or 16, and rows the manager no longer reports as pending, running or paused,
                // are deleted so a fresh download starts.
                String[] existingArgs = new String[]{String.valueOf(record.getDownloadType()), record.getVersion(), record.getDownloadingPath(), record.getCompletedPath()};
                String existingSelection = "downloadType =? AND version = ? AND downloadingPath = ? AND completedPath = ?";
                List<DownloadRecord> existingRecords = DownloadDatabase.getInstance().getDao().queryList(existingSelection, existingArgs, null, null, "_id DESC", null);
                DownloadRecord existing;
                if (existingRecords != null && !existingRecords.isEmpty()) {
                    existing = existingRecords.get(0);
                } else {
                    existing = null;
                }

                if (existing != null) {
                    // When isType4 accepts the stored status, the path is mapped again first so
                    // progress lookups resolve. pauseDownloads then restarts the id and stores 1.
                    if (DownloadStatus.isType4(existing.getDownloadStatus())) {
                        Logger.logWarn("AppDM", " resume download");
                        this.pathToDownloadId.put(existing.getDownloadingPath(), existing.getDownloadId());
                        this.pauseDownloads(new long[]{existing.getDownloadId()});
                        return true;
                    }

                    if (DownloadStatus.isType1Or2(existing.getDownloadStatus())) {
                        // For records that isType1Or2 accepts, the manager's live status decides
                        // what happens. A paused download is restarted without changing its stored
                        // status, and a pending or running one only needs the service started. A
                        // -1 from queryDownloadStatus falls into the delete branch.
                        int status = this.queryDownloadStatus(existing.getDownloadId());
                        if (MyDownloadStatusEnum.isPaused(status)) {
                            this.pathToDownloadId.put(existing.getDownloadingPath(), existing.getDownloadId());
                            this.downloadManager.restart(new long[]{existing.getDownloadId()});
                            Logger.logWarn("AppDM", "record has been paused ,resumed");
                            return true;
                        }

                        if (!MyDownloadStatusEnum.isPending(status) && !MyDownloadStatusEnum.isRunning(status)) {
                            Logger.logWarn("AppDM", "invalid downloading status, need download");
                            DownloadRecordHelper.deleteByIds(new long[]{existing.getDownloadId()});
                        } else {
                            this.pathToDownloadId.put(existing.getDownloadingPath(), existing.getDownloadId());
                            DownloadManager.startService();
                            Logger.logWarn("AppDM", "record downloading");
                            return true;
                        }
                    } else if (DownloadStatus.isType8(existing.getDownloadStatus()) || DownloadStatus.isType16(existing.getDownloadStatus())) {
                        Logger.logWarn("AppDM", "deleted existed downloadrecord.");
                        DownloadRecordHelper.deleteByIds(new long[]{existing.getDownloadId()});
                    }
                }

                try {
                    // Any leftover file at the downloading path is removed before enqueueing, so
                    // nothing from an earlier attempt remains there.
                    SystemUtils.deleteRecursively(new File(record.getDownloadingPath()));
                    DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
                    request.setUrl(record.getUrl());
                    request.setFilePath(record.getDownloadingPath());
                    long downloadId = this.downloadManager.enqueue(request);
                    // The download id and creation time are set before saveRecord, so the stored
                    // row is linked to the enqueued download.
                    record.setDownloadId(downloadId);
                    record.setCreatedTime(System.currentTimeMillis());
                    this.pathToDownloadId.put(record.getDownloadingPath(), downloadId);
                    DownloadRecordHelper.saveRecord(record);
                    return true;
                } catch (Exception e) {
                    // On failure the path mapping is removed and a record marked 16 is posted, but
                    // nothing is saved to the database.
                    Logger.logError("AppDM", StringBuilderHelper.of("download exception=").append(e.getMessage()).toString());
                    this.pathToDownloadId.remove(record.getDownloadingPath());
                    record.setDownloadStatus(16);
                    EventBusHelper.post2(new AppDownloadStatusChangeEvent(record));
                    return false;
                }
            } else {
                Logger.logWarn("AppDM", StringBuilderHelper.of("downloadingPath=").append(record.getDownloadingPath()).append(" is downloading. url=").append(record.getUrl()).toString());
            }
        }

        return false;
    }

    @Subscribe(
            threadMode = ThreadMode.POSTING
    )
    public void onEvent(ServerEnvironmentChangeEvent event) {
        // On a server environment change, the manager's downloads and all stored records are
        // cleared and the manager's executor is shut down. Any exception is swallowed.
        if (event != null) {
            try {
                this.downloadManager.clear();
                DownloadRecordHelper.deleteAll(false);
                DownloadManager.shutdownExecutor();
            } catch (Exception e) {
            }

        }
    }
}
