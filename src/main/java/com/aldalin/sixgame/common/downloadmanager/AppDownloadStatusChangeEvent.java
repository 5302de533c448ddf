/*
 * Path-based status event that wraps a DownloadRecord. Every getter and status check reads from
 * the record live, so later changes to that record show through. Every post in AppDownloadManager
 * passes a non-null record; a null one would make any getter throw.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.support.annotation.Keep;


@Keep
public class AppDownloadStatusChangeEvent {
    private DownloadRecord obj;

    public AppDownloadStatusChangeEvent(DownloadRecord model) {
        this.obj = model;
    }

    public String getCompletedPath() {
        return obj.getCompletedPath();
    }

    public int getDownloadStatus() {
        return obj.getDownloadStatus();
    }

    public String getDownloadingPath() {
        return obj.getDownloadingPath();
    }

    public String getExtra() {
        return obj.getExtra();
    }

    public String getUrl() {
        return obj.getUrl();
    }

    public String getVersion() {
        return obj.getVersion();
    }

    /**
     * The status checks read the record's stored status through the DownloadStatus helpers.
     * AppDownloadManager stores 8 after completion and 16 after failure.
     */
    public boolean isDownloadFail() {
        return DownloadStatus.isType16(obj.getDownloadStatus());
    }

    public boolean isDownloadPause() {
        return DownloadStatus.isType4(obj.getDownloadStatus());
    }

    public boolean isDownloadSuccess() {
        return DownloadStatus.isType8(obj.getDownloadStatus());
    }

    public boolean isDownloading() {
        return DownloadStatus.isType1Or2(obj.getDownloadStatus());
    }

    /**
     * Compares the record's detail reason with 4101; the other checks look only at the status.
     */
    public boolean isFailOpenDestinationFileException() {
        return obj.getDetailReason() == 4101;
    }
}
