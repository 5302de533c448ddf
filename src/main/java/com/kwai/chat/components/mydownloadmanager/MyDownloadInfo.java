/*
 * Wraps one download's data object and request headers and decides when the download may run.
 * Getters read through to MyDownloadInfoDataObj and fall back to fixed defaults when it is null.
 * startIfReady first consults isReadyToStart, which weighs the detail reason, the restartTime
 * backoff and the current network. It then either submits a MyDownloadTask to MyDownloadManager or
 * writes status 1 to the provider row. mHasActiveTask blocks any further start until it is cleared
 * through setHasActiveTask.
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

class MyDownloadInfo {
    /**
     * The backoff offset is drawn once here, so it stays the same across all retries of this
     * instance.
     */
    public MyDownloadInfo(Context context, MyDownloadInfoDataObj data) {
        this.mContext = context;
        this.mData = data;
        mFuzz = Helpers.sRandom.nextInt(1001);
    }

    public void addRequestHeaders(MyRequestHeadersDataObj header) {
        if (header != null) {
            mHeadersList.add(header);
        }
    }

    /**
     * Returns true when the type is exactly ALLOWED_NETWORK_ALL, when it is anything other than
     * exactly wifi-only (mobile-only included), or when the device is on wifi. Only a wifi-only
     * type while off wifi gives false.
     */
    public boolean checkCurrentNetworkAllowedDownload() {
        if (AllowedNetworkTypeEnum.isAllowedAllType(mData.getAllowedNetworkType())) {
            return true;
        } else if (!AllowedNetworkTypeEnum.isAllowedWifiType(mData.getAllowedNetworkType())
                || CommonUtils.isWifiNetwork(mContext)) {
            return true;
        } else {
            return false;
        }
    }

    public int getAllowedNetworkType() {
        if (mData != null) {
            return mData.getAllowedNetworkType();
        }
        return AllowedNetworkTypeEnum.ALLOWED_NETWORK_TYPE_WIFI;
    }

    public String getCookieData() {
        if (mData != null) {
            return mData.getCookieData();
        }
        return null;
    }

    public long getCurrentBytes() {
        if (mData != null) {
            return mData.getCurrentBytes();
        }
        return 0;
    }

    public int getDetailReason() {
        if (mData != null) {
            return mData.getDetailReason();
        }
        return 0;
    }

    public int getDownloadStatus() {
        if (mData != null) {
            return mData.getDownloadStatus();
        }
        return 0;
    }

    public int getShowNotification() {
        if (mData != null) {
            return mData.getShowNotification();
        }
        return 0;
    }

    /**
     * Appends getId() to the manager's content URI; without data the id is 0.
     */
    public Uri getDownloadsUri() {
        return ContentUris.withAppendedId(MyDownloadManager.getContentUri(), getId());
    }

    public String getETag() {
        if (mData != null) {
            return mData.getETag();
        }
        return null;
    }

    public int getFailedNumber() {
        if (mData != null) {
            return mData.getFailedNumber();
        }
        return 0;
    }

    public String getFilePath() {
        if (mData != null) {
            return mData.getFilePath();
        }
        return null;
    }

    /**
     * Read-only view backed by the live list, so headers added later show through it.
     */
    public Collection<MyRequestHeadersDataObj> getHeaders() {
        return Collections.unmodifiableList(mHeadersList);
    }

    public long getId() {
        if (mData != null) {
            return mData.getId();
        }
        return 0;
    }

    public long getLastModification() {
        if (mData != null) {
            return mData.getLastModification();
        }
        return 0;
    }

    public int getMaxRetryCount() {
        if (mData != null) {
            return mData.getMaxRetryCount();
        }
        return 0;
    }

    public String getMimeType() {
        if (mData != null) {
            return mData.getMimeType();
        }
        return null;
    }

    public void addRequestHeaders(List<MyRequestHeadersDataObj> headerList) {
        if (headerList != null && !headerList.isEmpty()) {
            mHeadersList.addAll(headerList);
        }
    }

    public String getReferer() {
        if (mData != null) {
            return mData.getReferer();
        }
        return null;
    }

    public int getRetryAfter() {
        if (mData != null) {
            return mData.getRetryAfter();
        }
        return 0;
    }

    public long getTotalBytes() {
        if (mData != null) {
            return mData.getTotalBytes();
        }
        return mTotalSize;
    }

    public String getUrl() {
        if (mData != null) {
            return mData.getUrl();
        }
        return null;
    }

    public String getUserAgent() {
        if (mData != null) {
            return mData.getUserAgent();
        }
        return null;
    }

    /**
     * 当任务下载状态变化的时候，通过EventBus发出状态变化事件
     *
     * @param status 当前最新状态
     * @param reason 对应状态变迁的原因
     */
    public void notifyStatusChanged(int status, int reason) {
        EventBusHelper.post2(new MyDownloadInfoStatusChangeEvent(getId(), status, reason));
    }

    public void setCurrentBytes(long currentBytes) {
        if (mData != null) {
            mData.setCurrentBytes(currentBytes);
        }
    }

    public void setDownloadStatus(int status) {
        if (mData != null) {
            mData.setDownloadStatus(status);
        }
    }

    public void setHasActiveTask(boolean active) {
        mHasActiveTask = active;
    }

    public void setRetryAfter(int retryAfter) {
        if (mData != null) {
            mData.setRetryAfter(retryAfter);
        }
    }

    /**
     * The size is stored locally first so it survives a later updateMyDownloadInfoDataObj. It is
     * then copied into the current data if it is positive and differs.
     */
    public void setTotalBytes(long totalBytes) {
        mTotalSize = totalBytes;
        updateDataTotalSize();
    }

    public void startIfReady(long now) {
        if (!isReadyToStart(now)) {
            return;
        }

        if (!mHasActiveTask) {
            if (MyDownloadStatusEnum.isPending(getDownloadStatus())) {
                // The flag is set before submitting, so another startIfReady call while the task
                // is queued stops in isReadyToStart.
                MyDownloadTask task = new MyDownloadTask(mContext, this);
                mHasActiveTask = true;

                //下载任务提交到下载线程池执行
                MyDownloadManager.exeDownloadTask(task);
            } else {
                // Status 1 is set both in memory and in the provider row under the downloadStatus
                // column, addressed by getDownloadsUri.
                setDownloadStatus(1);
                ContentValues values = new ContentValues();
                values.put("downloadStatus", 1);
                mContext.getContentResolver().update(getDownloadsUri(), values, null, null);
            }
        }
    }

    /**
     * A positive mTotalSize overrides the new data's total byte count.
     */
    public void updateMyDownloadInfoDataObj(MyDownloadInfoDataObj data) {
        this.mData = data;
        updateDataTotalSize();
    }

    /**
     * 当前下载任务是否准备好开始
     *
     * @return 可以开始下载时返回true
     */
    private boolean isReadyToStart(long now) {
        if (mHasActiveTask) {
            return false;
        }

        if (MyDetailReasonEnum.isPauseByCaller(getDetailReason())) {//如果是用户调用pause api
            return false;
        }

        // Waiting to retry is decided by time alone; the network checks below are never reached
        // for this reason.
        if (MyDetailReasonEnum.isPauseWaitToRetry(getDetailReason())) {//等待重试时间到
            return restartTime(now) <= now;
        }

        // Network availability and the allowed network type are each checked only for their own
        // pause reason.
        if (MyDetailReasonEnum.isPauseWaitForNetwork(getDetailReason()) && !CommonUtils.isNetworkAvailable(mContext)) {
            return false;
        }

        if (MyDetailReasonEnum.isPauseWaitForAllowedNetwork(getDetailReason()) && !checkCurrentNetworkAllowedDownload()) {
            return false;
        }
        // Any other reason, including 0 and every fail code, counts as ready.
        return true;
    }

    /**
     * 通过当前下载状态和下载失败后的重试次数来算出下次重新恢复的时间
     */
    private long restartTime(long now) {
        // With no recorded failures, the download may restart at once.
        if (getFailedNumber() <= 0) {
            return now;
        }

        // A positive retryAfter replaces the exponential backoff and is added directly to the last
        // modification time.
        if (getRetryAfter() > 0) {//如果设置了重试等待时间
            return getLastModification() + getRetryAfter();
        }

        // The base is (1000 + fuzz) times 30, doubled for each failure after the first. For
        // example, fuzz 500 and 3 failures give 1500 * 30 * 4 = 180000 after the last
        // modification. The product is computed in int and, for any fuzz, fits only for failure
        // counts up to 16.
        long next = getLastModification() + (1000 + mFuzz) * 30 * (1 << (getFailedNumber() - 1));
        return next;
    }

    private void updateDataTotalSize() {
        // Only a positive size that differs from the data's value is written, so zero or a
        // negative size never overwrites it.
        if (mData != null && mTotalSize > 0 && mTotalSize != mData.getTotalBytes()) {
            mData.setTotalBytes(mTotalSize);
        }
    }

    private final List<MyRequestHeadersDataObj> mHeadersList = new ArrayList<>();
    private Context mContext;
    private MyDownloadInfoDataObj mData;
    /**
     * Random offset from Helpers.sRandom.nextInt(1001), added to the 1000 base in restartTime, so
     * instances with equal failure counts wait different times.
     */
    private int mFuzz;
    /**
     * Volatile so a write from one thread is seen by others. Once it is true, startIfReady does
     * nothing until setHasActiveTask(false) is called.
     */
    private volatile boolean mHasActiveTask;
    /**
     * Kept outside mData so it outlives replacement of the data and is returned by getTotalBytes
     * when mData is null.
     */
    private volatile long mTotalSize;
}
