/*
 * Wraps one DownloadInfoData row together with runtime state: whether a task is running, a total
 * byte count that may arrive before the row does, request-header observers, and a random jitter
 * chosen per instance. The getters forward to the row and return zero or null while no row is set.
 * scheduleDownload weighs pause reasons, retry backoff and network conditions. It then either
 * writes the pending status through the content resolver or, when the row is already pending or
 * running, submits a MyDownloadTask to DownloadManager. postStatusChange sends status transitions
 * to the event bus as MyDownloadInfoStatusChangeEvent.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.eventbus.EventBusHelper;
import app.ui.resids.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stores information about the download of a file from a URI (including the state of an active
 * download).
 */
class DownloadInfo {
    /**
     * Only ever appended to by addObservers; getObservers returns a read-only view, not a copy.
     */
    final private List<RequestHeader> observers = new ArrayList<>();
    /**
     * Volatile because a task on another thread may change it through setDownloading;
     * scheduleDownload sets it to true just before it submits a task.
     */
    private volatile boolean downloading;
    private Context context;
    private DownloadInfoData info;
    /**
     * Holds a size that is set before a row is attached; syncTotalBytes copies it into the row
     * once one exists.
     */
    private volatile long totalBytes;
    /**
     * Fixed for the life of the instance, so every retry of a download uses the same scale factor
     * in its backoff.
     */
    private int jitter;

    public DownloadInfo(Context context, DownloadInfoData info) {
        this.context = context;
        this.info = info;
        // nextInt(1001) gives a value from 0 to 1000 inclusive.
        jitter = Helpers.random.nextInt(1001);
    }

    /**
     * Only a positive cached size that differs from the row's value is copied, so a cached 0 never
     * wipes out a size already stored in the row.
     */
    private void syncTotalBytes() {
        if (info != null && totalBytes > 0 && totalBytes != info.getTotalBytes()) {
            info.setTotalBytes(totalBytes);
        }
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public String getCookieData() {
        if (info != null) {
            return info.getCookieData();
        }
        return null;
    }

    public long getCurrentBytes() {
        if (info != null) {
            return info.getCurrentBytes();
        }
        return 0L;
    }

    public int getDetailReason() {
        if (info != null) {
            return info.getDetailReason();
        }
        return 0;
    }

    public int getDownloadStatus() {
        if (info != null) {
            return info.getDownloadStatus();
        }
        return 0;
    }

    public Uri getUri() {
        // With no row attached getId returns 0, so the URI then ends in /0.
        return ContentUris.withAppendedId(DownloadManager.getContentUri(), getId());
    }

    public String getETag() {
        if (info != null) {
            return info.getETag();
        }
        return null;
    }

    public int getFailedNumber() {
        if (info != null) {
            return info.getFailedNumber();
        }
        return 0;
    }

    public String getFilePath() {
        if (info != null) {
            return info.getFilePath();
        }
        return null;
    }

    public Collection<RequestHeader> getObservers() {
        return Collections.unmodifiableList(observers);
    }

    public long getId() {
        if (info != null) {
            return info.getId();
        }
        return 0L;
    }

    public long getLastModification() {
        if (info != null) {
            return info.getLastModification();
        }
        return 0L;
    }

    public int getMaxRetryCount() {
        if (info != null) {
            return info.getMaxRetryCount();
        }
        return 0;
    }

    public String getMimeType() {
        if (info != null) {
            return info.getMimeType();
        }
        return null;
    }

    public String getReferer() {
        if (info != null) {
            return info.getReferer();
        }
        return null;
    }

    public int getRetryAfter() {
        if (info != null) {
            return info.getRetryAfter();
        }
        return 0;
    }

    public long getTotalBytes() {
        if (info != null) {
            return info.getTotalBytes();
        }
        // The cached value is returned only while no row is attached; once one is, the row's own
        // value wins.
        return totalBytes;
    }

    public String getUrl() {
        if (info != null) {
            return info.getUrl();
        }
        return null;
    }

    public String getUserAgent() {
        if (info != null) {
            return info.getUserAgent();
        }
        return null;
    }

    public void setInfoData(DownloadInfoData info) {
        this.info = info;
        // Re-applies any cached size to the new row, so a size learned before the row arrived is
        // not lost.
        syncTotalBytes();
    }

    public void setDownloadStatus(int downloadStatus) {
        if (info != null) {
            info.setDownloadStatus(downloadStatus);
        }
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        syncTotalBytes();
    }

    /**
     * Requires info to be set; unlike the getters there is no null fallback. Allowed type 3 always
     * returns true. The result is false only for allowed type 1 (wifi only) while the device is not
     * on wifi.
     */
    public boolean shouldWaitForNetwork() {
        if (AllowedNetworkTypeEnum.isAllowedAllType(info.getAllowedNetworkTypes())) {
            return true;
        }
        return !AllowedNetworkTypeEnum.isAllowedWifiType(info.getAllowedNetworkTypes()) || CommonUtils.isWifiNetwork(context);
    }

    /**
     * Decides from the row's detail reason and the current time whether the download may start,
     * then moves it toward running in two steps: status first, then task.
     */
    public void scheduleDownload(long now) {
        boolean scheduleNow = false;

        // Nothing happens while a task for this instance is running or while the caller has paused
        // it.
        if (!downloading && !MyDetailReasonEnum.isPauseByCaller(getDetailReason())) {
            if (MyDetailReasonEnum.isPauseWaitToRetry(getDetailReason())) {
                long when = now;
                // With no failures yet, the retry time stays at now and the download is scheduled
                // immediately.
                if (getFailedNumber() > 0) {
                    if (getRetryAfter() > 0) { //retry delay =  (retry after)
                        when = getLastModification() + getRetryAfter();
                    } else { // exponential backoff with a random factor in [1000, 2000]
                        // Delay in ms is (jitter + 1000) * 30 * 2^(failedNumber - 1); for jitter
                        // 500 and 3 failures that is 1500 * 30 * 4 = 180000, added to
                        // lastModification. The product is an int and stays within range up to
                        // failedNumber 16.
                        when = getLastModification() + (jitter + 1000) * 30 * (1 << (getFailedNumber() - 1));
                    }
                }

                if (when <= now) {
                    scheduleNow = true;
                }
            } else if ((!MyDetailReasonEnum.isPauseWaitForNetwork(getDetailReason()) || CommonUtils.isNetworkAvailable(context)) &&
                    (!MyDetailReasonEnum.isPauseWaitForAllowedNetwork(getDetailReason()) || shouldWaitForNetwork())) {
                // Any other reason passes straight through; the two waiting-for-network reasons
                // pass only once a network is available or shouldWaitForNetwork returns true.
                scheduleNow = true;
            }
        }

        if (!scheduleNow) {
            return;
        }

        if (!this.downloading) {
            // A row that is neither pending nor running only gets its status set to pending in
            // this call; the task is submitted by a later call that finds the row pending.
            if (!(MyDownloadStatusEnum.isPending(getDownloadStatus()) || MyDownloadStatusEnum.isRunning(getDownloadStatus()))) {
                setDownloadStatus(MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING);

                ContentValues updateValues = new ContentValues();
                updateValues.put("downloadStatus", MyDownloadStatusEnum.DOWNLOAD_STATUS_PENDING);

                // The new status is written both to the in-memory row and through the content
                // resolver, so the stored row matches the object.
                context.getContentResolver().update(getUri(), updateValues, null, null);
            } else {
                // Initiate the download
                MyDownloadTask task = new MyDownloadTask(context, this);
                // Set before submitting, so any later scheduleDownload call on this instance
                // returns early instead of submitting a second task.
                this.downloading = true;
                DownloadManager.submit(task);
            }
        }
    }

    public void addObservers(final List<RequestHeader> observers) {
        // Null or empty lists are ignored.
        if (observers != null && !observers.isEmpty()) {
            this.observers.addAll(observers);
        }
    }

    public void postStatusChange(int oldStatus, int newStatus) {
        EventBusHelper.post2(new MyDownloadInfoStatusChangeEvent(getId(), oldStatus, newStatus));
    }
}
