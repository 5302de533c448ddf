/*
 * Keeps a per-channel in-memory queue of log records and uploads them in batches of up to 500,
 * taking the newest queued entries and filling the rest of a batch from the database. The database
 * is only searched between the channel's delayed-log boundary and the sequence id at the head of
 * the queue, so the two sources do not overlap. Scheduling, cancelling and queue access are all
 * guarded by one lock, and each upload runs as a single task on a single-thread scheduled
 * executor. When a delayed-log flag was persisted earlier, a degrade channel sharing that executor
 * handles records at or below the boundary, and a new degrade marks this channel to stop
 * scheduling.
 */
package com.kuaishou.android.vader.channel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.Logger;
import com.kuaishou.android.vader.collections.EvictingQueue;
import com.kuaishou.android.vader.concurrent.MoreExecutors;
import com.kuaishou.android.vader.ids.SequenceIdGenerator;
import com.kuaishou.android.vader.persistent.DBAction;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.uploader.ChannelLogRange;
import com.kuaishou.android.vader.uploader.LogUploader;
import com.kuaishou.android.vader.uploader.UploadInfo;
import com.kuaishou.android.vader.uploader.UploadResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

// 每个通道拥有自己的 LogChannel，负责发送内存 EvictingQueue 当中的日志，数量不足时从 database 补充
// 上次存在未处理完的延迟日志时，额外启动 DegradeLogChannel 进行降级上报
public class LogChannel extends AbstractLogChannel {
    private static final int MAX_LOG_COUNT = 500;
    // 负责从 database 补充日志
    private final MoreDBLogs moreDBLogs;
    private final LogRecordPersistor persistor;
    private final Object lock = new Object();

    // 内存中 logRecord 的缓存
    private final EvictingQueue<LogRecord> evictingQueue;
    private final DegradeStateChecker checker;
    private final int maxChannelDelayedSeqId;
    private boolean lastDBQueryEmpty;
    private boolean degraded;
    @Nullable
    private DegradeLogChannel degradeChannel;

    private ScheduledFuture<?> scheduledTask;

    // 内存队列队头日志的 channelSeqId，作为 database 查询范围的上界
    private int getChannelSeqIdLowerBound() {
        synchronized (lock) {
            LogRecord elem = evictingQueue.peek(); // 取队头对应的元素
            return elem == null ? Integer.MAX_VALUE : elem.channelSeqId();
        }
    }

    /**
     * For example, a boundary of 40 and a queue head with channelSeqId 120 give a range from 41 to
     * 120, keeping delayed records out of this channel's batches.
     */
    private ChannelLogRange getDatabaseChannelLogRange() {
        return ChannelLogRange.create(channel,
                maxChannelDelayedSeqId + 1, getChannelSeqIdLowerBound());
    }

    @Inject
    public LogChannel(
            Context context,
            Channel channel,
            Logger logger,
            LogUploader uploader,
            LogRecordPersistor persistor,
            SequenceIdGenerator creationSequenceIdGenerator,
            long defaultRequestIntervalMs) {
        super(channel, logger, uploader, "NORMAL",
                MoreExecutors.newSingleThreadScheduledExecutor("LogChannel_" + channel.name()),
                defaultRequestIntervalMs);

        this.persistor = persistor;

        // Holds at most 2000 records; further adds evict the oldest.
        evictingQueue = EvictingQueue.create(2000);
        moreDBLogs = new MoreDBLogs(logger, persistor);
        checker = new DegradeStateChecker(context, channel);

        // 初始化为一个立即完成的空任务，保证 scheduledTask 不为 null
        scheduledTask = sendingExecutor.schedule(new Runnable() {
            @Override
            public void run() {
            }
        }, 0, TimeUnit.MILLISECONDS);

        // 上次存在延迟日志时，记录通道创建时的最大序号，交由降级通道处理
        if (!checker.hasDelayedLog()) {
            maxChannelDelayedSeqId = 0;
        } else {
            checker.clearDelayState();
            maxChannelDelayedSeqId =
                    creationSequenceIdGenerator.getCreationChannelMaxSeqId(channel);
        }
    }

    /**
     * Caller must hold lock. With 2000 queued records, 1500 are skipped and the newest 500 are
     * added; with 300 queued, none are skipped.
     */
    private void fillLatestLogsLocked(List<LogRecord> targetList) {
        int skipped = Math.max(0, evictingQueue.size() - MAX_LOG_COUNT); // 计算出溢底的数据，准备好 skip
        Iterator<LogRecord> it = evictingQueue.iterator();
        for (int i = 0; i < skipped; i++) {
            it.next();
        }

        while (it.hasNext()) { // 填充最新的日志
            targetList.add(it.next());
        }
    }

    private void startDegradeLogChannelIfNeeded(long delayMs) {
        // A zero boundary means no delayed logs were recorded, so no degrade channel is created.
        if (maxChannelDelayedSeqId <= 0) {
            return;
        }

        degradeChannel = new DegradeLogChannel(channel, logger, uploader, persistor, sendingExecutor,
                maxChannelDelayedSeqId, nextRequestIntervalMs);
        degradeChannel.start(delayMs); // 启动降级通道
    }

    public void enqueueLog(LogRecord logRecord) {
        synchronized (lock) {
            evictingQueue.add(logRecord);
            // 上一次调度已结束时，重新调度发送
            if (scheduledTask.isDone()) {
                scheduleNextSending(nextRequestIntervalMs);
            }
        }
    }

    @Override
    UploadInfo getUploadInfo() {
        return UploadInfo.create(false);
    }

    @Override
    void onDegrade() {
        // Once set, scheduleNextSending returns without scheduling, and the persisted flag makes
        // the next creation start a degrade channel.
        degraded = true;
        checker.setHasDelayedLog();
    }

    @Override
    void onUploadResult(List<LogRecord> logs, UploadResult uploadResult) {
        // On failure nothing is removed, so the same records remain in memory and the database for
        // a later batch.
        if (uploadResult.success()) {
            synchronized (lock) {
                evictingQueue.removeAll(logs); // 只有成功才能删除内存 + db 当中的数据
            }

            persistor.enqueueDBAction(new DBAction(logs, DBAction.Type.Delete));
        }
    }

    @NonNull
    @Override
    List<LogRecord> prepareLogs() {
        // The queue is copied under the lock, but the database query runs outside it, so
        // enqueueLog is not blocked while waiting on the database.
        List<LogRecord> logs;
        synchronized (lock) {
            logs = new ArrayList<>(Math.min(MAX_LOG_COUNT, evictingQueue.size()));
            fillLatestLogsLocked(logs);
        }

        // The result is kept for shouldTerminateUploading.
        lastDBQueryEmpty = moreDBLogs.supplementLogsInDatabase(logs, getDatabaseChannelLogRange());
        return logs;
    }

    @Override
    void scheduleNextSending(long delayMs) {
        synchronized (lock) {
            if (degraded) {
                return;
            }
            scheduledTask = sendingExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    upload();
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    boolean shouldTerminateUploading() {
        synchronized (lock) {
            // 仅判断内存是否为空不够，还必须检测 database 是否为空
            boolean shouldTerminate = evictingQueue.size() == 0 && lastDBQueryEmpty;
            return shouldTerminate;
        }
    }

    @Override
    public void start(long delayMs) {
        synchronized (lock) {
            super.start(delayMs);
            // Both steps run under the lock so the degrade channel starts alongside the normal
            // schedule.
            startDegradeLogChannelIfNeeded(delayMs);
        }
    }

    public void uploadLogImmediately() {
        synchronized (lock) {
            // A finished task is replaced with an immediate one; a pending task is replaced only
            // if cancel succeeds, and one already running is left to finish without adding
            // another.
            if (scheduledTask.isDone()) {
                scheduleNextSending(0);
            } else if (scheduledTask.cancel(false)) {
                scheduleNextSending(0);
            }
        }
    }
}
