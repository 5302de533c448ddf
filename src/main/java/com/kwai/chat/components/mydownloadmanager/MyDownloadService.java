package com.kwai.chat.components.mydownloadmanager;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.LongSparseArray;
import android.util.Pair;

import app.eventbus.EventBusHelper;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs the queued downloads: a background pass reads the downloads table, schedules each
 * unfinished download (see DownloadInfo.scheduleDownload) and posts the progress of running ones.
 * Passes repeat every second while a download runs or waits to retry; then the service stops.
 */
public class MyDownloadService extends Service {
    private static final String TAG = "MyDownloadService";
    static final long PASS_INTERVAL_MS = 1000L;

    private final Object lock = new Object();
    private final HashMap<Long, DownloadInfo> downloads = new HashMap<>();
    private final HashMap<Long, Long> postedBytes = new HashMap<>();
    private ConnectivityReceiver connectivityReceiver;
    private ServiceThread thread;
    private boolean pendingUpdate;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadManager.init(this);
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
        }
        requestUpdate();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onDestroy();
    }

    void onNetworkAvailable() {
        requestUpdate();
    }

    private void requestUpdate() {
        synchronized (lock) {
            pendingUpdate = true;
            if (thread == null) {
                thread = new ServiceThread(this);
                thread.start();
            } else {
                lock.notifyAll();
            }
        }
    }

    /**
     * The loop of the service thread.
     */
    void runInBackground() {
        while (true) {
            synchronized (lock) {
                if (!pendingUpdate) {
                    thread = null;
                    stopSelf(lastStartId);
                    return;
                }
                pendingUpdate = false;
            }
            boolean keepAlive;
            try {
                keepAlive = updateDownloads(System.currentTimeMillis());
            } catch (Exception e) {
                Logger.logError(TAG, "update downloads failed " + e);
                keepAlive = false;
            }
            if (keepAlive) {
                synchronized (lock) {
                    pendingUpdate = true;
                    try {
                        lock.wait(PASS_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * One pass over the table.
     *
     * @return true while some download runs, is pending, or waits for its retry time
     */
    boolean updateDownloads(long now) {
        List<DownloadInfoData> rows = DownloadDatabase.getInstance().queryList(null, null, null, null, null, null);
        if (rows == null) {
            rows = new ArrayList<>();
        }
        boolean keepAlive = false;
        LongSparseArray<Pair<Long, Long>> changed = new LongSparseArray<>();
        HashMap<Long, DownloadInfo> seen = new HashMap<>();
        for (DownloadInfoData row : rows) {
            long id = row.getId();
            DownloadInfo info = downloads.get(id);
            if (info == null) {
                info = new DownloadInfo(this, row);
                info.addObservers(queryHeaders(id));
            } else {
                info.setInfoData(row);
            }
            seen.put(id, info);

            int status = row.getDownloadStatus();
            if (MyDownloadStatusEnum.isRunning(status)) {
                Long posted = postedBytes.get(id);
                if (posted == null || posted != row.getCurrentBytes()) {
                    postedBytes.put(id, row.getCurrentBytes());
                    changed.put(id, new Pair<>(row.getCurrentBytes(), row.getTotalBytes()));
                }
            }
            if (MyDownloadStatusEnum.isPending(status) || MyDownloadStatusEnum.isRunning(status)
                    || MyDownloadStatusEnum.isPaused(status)) {
                info.scheduleDownload(now);
            }
            if (MyDownloadStatusEnum.isPending(status) || MyDownloadStatusEnum.isRunning(status)
                    || (MyDownloadStatusEnum.isPaused(status) && MyDetailReasonEnum.isPauseWaitToRetry(row.getDetailReason()))) {
                keepAlive = true;
            }
        }
        downloads.clear();
        downloads.putAll(seen);
        postedBytes.keySet().retainAll(seen.keySet());
        if (changed.size() > 0) {
            EventBusHelper.post2(new MyDownloadInfoProgressChangeEvent(changed));
        }
        return keepAlive;
    }

    private List<RequestHeader> queryHeaders(long downloadId) {
        return HeaderDatabase.getInstance().queryList("downloadId=?", new String[]{String.valueOf(downloadId)},
                null, null, null, null);
    }
}
