package com.kuaishou.android.vader.channel;

import android.support.annotation.NonNull;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.Logger;
import com.kuaishou.android.vader.persistent.DBAction;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.uploader.ChannelLogRange;
import com.kuaishou.android.vader.uploader.LogUploader;
import com.kuaishou.android.vader.uploader.UploadInfo;
import com.kuaishou.android.vader.uploader.UploadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Log uploader that sends logs in storage.
 */
public class DegradeLogChannel extends AbstractLogChannel {

  /**
   * Starts false, so uploading is not terminated before the first database query. Each prepareLogs
   * call overwrites it.
   */
  private boolean lastDBQueryEmpty;

  /**
   * Max channel degrade sequence id.
   */
  private final int maxChannelDegradeSeqId;

  /**
   * Supplies log records from the database.
   */
  private final MoreDBLogs moreDBLogs;

  /**
   * Log persistor to get more logs.
   */
  private LogRecordPersistor persistor;

  DegradeLogChannel(
      Channel channel,
      Logger logger,
      LogUploader uploader,
      LogRecordPersistor persistor,
      ScheduledExecutorService executor,
      int maxChannelDegradeSeqId,
      long networkTypeQueryInterval) {

    super(
        channel,
        logger,
        uploader,
        "DEGRADE",
        executor,
        networkTypeQueryInterval);
    this.persistor = persistor;

    this.maxChannelDegradeSeqId = maxChannelDegradeSeqId;
    this.moreDBLogs = new MoreDBLogs(logger, persistor);
  }

  private ChannelLogRange getDatabaseChannelLogRange() {
    // The range spans sequence ids from 0 to maxChannelDegradeSeqId + 1. For example, 100 gives
    // bounds (0, 101).
    return ChannelLogRange.create(channel, 0, maxChannelDegradeSeqId + 1);
  }

  @Override
  void onDegrade() {
    // No-op.
  }

  /**
   * Return UploadInfo.create(true).
   */
  @Override
  UploadInfo getUploadInfo() {
    return UploadInfo.create(true);
  }


  /**
   * Removes logs in storage if upload results is OK.
   * 
   * @param logRecords Logs to upload.
   * @param result Result of upload task.
   */
  @Override
  void onUploadResult(List<LogRecord> logRecords, UploadResult result) {
    // On failure nothing is deleted, so the records stay stored and a later query can return them
    // again.
    if (result.success()) {
      // Remove uploaded logs from database.
      persistor.enqueueDBAction(new DBAction(logRecords, DBAction.Type.Delete));
    }
  }

  @NonNull
  @Override
  List<LogRecord> prepareLogs() {
    final ArrayList<LogRecord> logRecords = new ArrayList<>();
    // Records are appended into the fresh list. The returned flag drives shouldTerminateUploading.
    lastDBQueryEmpty = moreDBLogs.supplementLogsInDatabase(
        logRecords, getDatabaseChannelLogRange());

    return logRecords;
  }

  /**
   * Schedule delayed sending with executor.
   * 
   * @param delayMillis How long to delay before upload.
   */
  @Override
  void scheduleNextSending(long delayMillis) {
    // Each call schedules one upload() after delayMillis. Nothing here repeats it.
    sendingExecutor.schedule(new Runnable() {
      @Override
      public void run() {
        upload();
      }
    }, delayMillis, TimeUnit.MILLISECONDS);
  }

  /**
   * Terminate upload once the last database query returned no logs.
   */
  @Override
  boolean shouldTerminateUploading() {
    // True once the most recent query found no stored logs in range.
    return lastDBQueryEmpty;
  }
}
