package com.kwai.chat.components.mydownloadmanager;

/**
 * Posted on the EventBus when a download's status changes.
 */
public class MyDownloadInfoStatusChangeEvent {
    private final long downloadId;
    private final int downloadStatus;
    private final int detailReason;

    public MyDownloadInfoStatusChangeEvent(long downloadId, int downloadStatus, int detailReason) {
        this.downloadId = downloadId;
        this.downloadStatus = downloadStatus;
        this.detailReason = detailReason;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getDetailReason() {
        return detailReason;
    }
}
