/*
 * Defines download status codes as int constants that each set one bit (1, 2, 4, 8, 16), plus 0
 * for unknown, and static predicates that classify a status. Every predicate compares with ==, so
 * a value with several bits set, such as 6, matches none of them.
 */
package com.aldalin.sixgame.common.downloadmanager;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AppDownloadStatusEnum {

  //01 未执行
  @AppDownloadStatusEnum.ADS
  public static final int DOWNLOAD_STATUS_PENDING = 1;

  //10 执行中
  @AppDownloadStatusEnum.ADS
  public static final int DOWNLOAD_STATUS_RUNNING = 2;

  //100 暂停
  @AppDownloadStatusEnum.ADS
  public static final int DOWNLOAD_STATUS_PAUSE = 4;

  //1000 完成
  @AppDownloadStatusEnum.ADS
  public static final int DOWNLOAD_STATUS_SUCCESS = 8;

  //10000 失败
  @AppDownloadStatusEnum.ADS
  public static final int DOWNLOAD_STATUS_FAIL = 16;

  //未知状态
  public static final int DOWNLOAD_STATUS_UNKOWN = 0;

  /**
   * Source-only lint constraint covering the five bit values; 0 (unknown) is outside it, so
   * passing it to an ADS parameter is flagged.
   */
  @IntDef({
      AppDownloadStatusEnum.DOWNLOAD_STATUS_PENDING,
      AppDownloadStatusEnum.DOWNLOAD_STATUS_RUNNING,
      AppDownloadStatusEnum.DOWNLOAD_STATUS_PAUSE,
      AppDownloadStatusEnum.DOWNLOAD_STATUS_SUCCESS,
      AppDownloadStatusEnum.DOWNLOAD_STATUS_FAIL,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface ADS {
  }

  /**
   * Pending counts as downloading, so a new record with the default status 1 reports true before
   * any transfer starts.
   */
  public static final boolean isDownloading(@AppDownloadStatusEnum.ADS int status) {
    return AppDownloadStatusEnum.DOWNLOAD_STATUS_PENDING == status
        || AppDownloadStatusEnum.DOWNLOAD_STATUS_RUNNING == status;
  }

  public static final boolean isDownloadPause(@AppDownloadStatusEnum.ADS int status) {
    return AppDownloadStatusEnum.DOWNLOAD_STATUS_PAUSE == status;
  }

  public static final boolean isDownloadSuccess(@AppDownloadStatusEnum.ADS int status) {
    return AppDownloadStatusEnum.DOWNLOAD_STATUS_SUCCESS == status;
  }

  public static final boolean isDownloadFail(@AppDownloadStatusEnum.ADS int status) {
    return AppDownloadStatusEnum.DOWNLOAD_STATUS_FAIL == status;
  }

}
