/*
 * Tops up a batch of log records from the database so that it reaches at most 500 entries, waiting
 * no longer than one second for the query. The returned flag tells the caller whether the database
 * ran out of matching rows.
 */
package com.kuaishou.android.vader.channel;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.Logger;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.uploader.ChannelLogRange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class MoreDBLogs {
    private static final int MAX_LOG_COUNT = 500;
    private final LogRecordPersistor persistor;
    private final Logger logger;

    MoreDBLogs(Logger logger, LogRecordPersistor persistor) {
        this.logger = logger;
        this.persistor = persistor;
    }

    /**
     * Returns false when no query is made, when it times out or when it fails; only a query
     * returning fewer rows than requested gives true.
     */
    final boolean supplementLogsInDatabase(List<LogRecord> logs, ChannelLogRange channelLogRange) {
        Channel channel = channelLogRange.channel();

        int requestingLogSize = logs.size();
        boolean lastDBQueryEmpty = false;
        if (requestingLogSize < MAX_LOG_COUNT) {
            // For example, 320 queued records give a limit of 180; 100 rows returned then sets the
            // flag because 100 is below 180.
            int dbQueryLimit = MAX_LOG_COUNT - logs.size();
            Future<List<LogRecord>> future =
                    persistor.getChannelLogsBetween(channel, channelLogRange.lowerBound(), channelLogRange.upperBound(), dbQueryLimit);

            List<LogRecord> supplement = new ArrayList<>();
            try {
                supplement = future.get(1, TimeUnit.SECONDS); // 最多等待一秒
                if (supplement.size() < dbQueryLimit) {
                    lastDBQueryEmpty = true; // 没填满
                }
            } catch (TimeoutException e) {
                // 超时则本次不补充
            } catch (Exception e) {
                logger.exception(e);
            }
            // On timeout or error the supplement is still the empty list, so the batch is left
            // unchanged.
            logs.addAll(supplement);
        }
        return lastDBQueryEmpty;
    }
}
