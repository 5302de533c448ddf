/*
 * Uploads one channel's log records from the database store by filling BaseChannel's hooks.
 * loadRecords pulls a batch through RecordLoader and keeps its exhausted answer for isExhausted.
 * removeSent deletes records from the store after a successful upload. scheduleRetry queues a
 * ChannelFlushTask on the shared executor.
 */
package com.kuaishou.android.vader.channel;

import android.support.annotation.NonNull;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.LogConfig;
import com.kuaishou.android.vader.persistent.DBAction;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordDao;
import com.kuaishou.android.vader.upload.NetworkStatusDispatcher;
import com.kuaishou.android.vader.upload.QueryRange;
import com.kuaishou.android.vader.upload.UploadResponse;
import com.kuaishou.android.vader.upload.UploadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DegradeChannel extends BaseChannel {
  private LogRecordDao logStore;
  private final int batchSize;

  /**
   * Set by each loadRecords call. It stays false when the query timed out or failed, because
   * RecordLoader then returns false.
   */
  private boolean exhausted;
  private final RecordLoader recordLoader;

  DegradeChannel(
          final Channel channel,
          final LogConfig config,
          final NetworkStatusDispatcher networkStatusDispatcher,
          final LogRecordDao logStore,
          final ScheduledExecutorService service,
          final int minRamSize,
          final long initialRetryDelayMs) {
    super(channel, config, networkStatusDispatcher, "DEGRADE", service, initialRetryDelayMs);
    this.logStore = logStore;
    // minRamSize serves as the batch size; loadRecords passes batchSize + 1 as the range's upper
    // bound.
    this.batchSize = minRamSize;
    this.recordLoader = new RecordLoader(config, logStore);
  }

  @Override
  void removeSent(List<LogRecord> records, UploadResponse result) {
    // Only a successful response deletes the records, so after a failed upload they remain in the
    // store and can be loaded again by a later flush.
    if (result.isSuccess()) {
      logStore.execute(new DBAction(records, DBAction.Type.Delete));
    }
  }

  @NonNull
  @Override
  List<LogRecord> loadRecords() {
    List<LogRecord> records = new ArrayList<>();
    // The list starts empty, so RecordLoader asks for up to 500 records whatever batchSize is. For
    // batchSize 100 the range passed is 0 to 101.
    exhausted = recordLoader.fillFromDatabase(records, QueryRange.of(channel, 0, batchSize + 1));
    return records;
  }

  @Override
  boolean isExhausted() {
    return exhausted;
  }

  @Override
  void scheduleRetry(long delay) {
    // Each call schedules a new one-shot task that flushes this channel after delay milliseconds.
    executor.schedule(new ChannelFlushTask(this), delay, TimeUnit.MILLISECONDS);
  }

  @Override
  UploadResult createResult() {
    return UploadResult.of(true);
  }

  @Override
  void onReset() {}
}
