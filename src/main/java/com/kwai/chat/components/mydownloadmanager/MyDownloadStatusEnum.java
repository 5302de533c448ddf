/*
 * Integer download status codes 1 to 6 stored in the downloadStatus column, with one predicate per
 * code that tests a status for equality.
 */
package com.kwai.chat.components.mydownloadmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载状态枚举
 */
public final class MyDownloadStatusEnum {
    /**
     * These are the values that pause, resume, remove, restart and Query filters write to or
     * compare against downloadStatus.
     */
    public static final int DOWNLOAD_STATUS_PENDING = 1;// 等待
    public static final int DOWNLOAD_STATUS_RUNNING = 2;// 下载中
    public static final int DOWNLOAD_STATUS_PAUSED = 3; // 暂停
    public static final int DOWNLOAD_STATUS_SUCCESSFUL = 4;// 下载成功
    public static final int DOWNLOAD_STATUS_FAILED = 5;// 下载失败
    public static final int DOWNLOAD_STATUS_CANCELED = 6;// 下载取消

    public static final boolean isCanceled(@DSE int status) {
        return status == DOWNLOAD_STATUS_CANCELED;
    }

    public static final boolean isFailed(@DSE int status) {
        return status == DOWNLOAD_STATUS_FAILED;
    }

    public static final boolean isPaused(@DSE int status) {
        return status == DOWNLOAD_STATUS_PAUSED;
    }

    public static final boolean isPending(@DSE int status) {
        return status == DOWNLOAD_STATUS_PENDING;
    }

    public static final boolean isRunning(@DSE int status) {
        return status == DOWNLOAD_STATUS_RUNNING;
    }

    public static final boolean isSuccessful(@DSE int status) {
        return status == DOWNLOAD_STATUS_SUCCESSFUL;
    }

    /**
     * Source-only marker for int parameters meant to hold one of the codes above; it adds no
     * runtime check, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DSE {

    }

}
