/*
 * Fetches a channel's log records from LogRecordDao for the channel loaders. It waits at most one
 * second on the query future and reports unexpected failures through LogConfig.
 */
package com.kuaishou.android.vader.channel;

import com.kuaishou.android.vader.LogConfig;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordDao;
import com.kuaishou.android.vader.upload.QueryRange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RecordLoader {
  private final LogConfig config;
  private final LogRecordDao logStore;

  RecordLoader(LogConfig config, LogRecordDao logStore) {
    this.config = config;
    this.logStore = logStore;
  }

  // Tops the list up to 500 records from the database; returns true when the database had fewer
  // records than requested.
  final boolean fillFromDatabase(List<LogRecord> currentRecords, QueryRange metadata) {
    String channel = metadata.getChannel().name();
    int count = currentRecords.size();
    boolean end = false;
    // A list already holding 500 or more records is left alone, and false is returned.
    if (count < 500) {
      int expectedCount = 500 - currentRecords.size();
      Future<List<LogRecord>> additionalFuture = logStore.query(metadata.getChannel(),
              metadata.getLowerBound(), metadata.getUpperBound(), expectedCount);
      List<LogRecord> additional = new ArrayList<>();
      try {
        // Example: with 120 records present, expectedCount is 380. A reply of 200 records makes
        // end true; a reply of 380 makes it false.
        additional = additionalFuture.get(1, TimeUnit.SECONDS);
        end = additional.size() < expectedCount;
      } catch (TimeoutException timeout) {
        // on timeout, continue without additional records
      } catch (Exception t) {
        // Like a timeout, other failures add nothing and leave end false, so a slow or failing
        // store is never reported as exhausted.
        config.reportException(t);
      }
      currentRecords.addAll(additional);
    }
    return end;
  }

}
