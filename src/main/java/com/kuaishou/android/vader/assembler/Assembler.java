package com.kuaishou.android.vader.assembler;

import android.support.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.ControlConfigMatcher;
import com.kuaishou.android.vader.ControlRuleMatcherImpl;
import com.kuaishou.android.vader.Logger;
import com.kuaishou.android.vader.channel.AbstractLogChannel;
import com.kuaishou.android.vader.channel.LogChannel;
import com.kuaishou.android.vader.config.ControlAction;
import com.kuaishou.android.vader.config.NoSampleControlAction;
import com.kuaishou.android.vader.ids.SeqIdWrapper;
import com.kuaishou.android.vader.ids.SequenceIdGenerator;
import com.kuaishou.android.vader.persistent.DBAction;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.stat.ControlConfigStat;
import com.kuaishou.android.vader.stat.UploadStat;
import com.kuaishou.android.vader.stat.VaderStat;
import com.kuaishou.android.vader.uploader.VaderConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The {@link Assembler} assembles logs into channels.
 */
@Singleton
public class Assembler {
  /**
   * Tag for this class's messages.
   */
  private static final String LOG_TAG = "Assembler";

  /**
   * Payload limit in bytes: 900 * 1024 = 921600. Payloads up to this size are persisted; larger
   * ones are only uploaded.
   */
  private static final long MAX_LOG_SIZE = 900 * 1024L;

  private final Logger logger;
  private final Map<Channel, LogChannel> channels;
  private ControlConfigMatcher matcher;
  private final Random random;

  private final SequenceIdGenerator generator;
  private final LogRecordPersistor persistor;

  private int droppedLogCount;
  private final ControlConfigStat controlConfigStat;

  @Inject
  public Assembler(
      VaderConfig config,
      LogRecordPersistor persistor,
      SequenceIdGenerator generator,
      @Named("channel.realtime") LogChannel realtime,
      @Named("channel.highFreq") LogChannel highFreq,
      @Named("channel.normal") LogChannel normal,
      @Named("controlConfig.log") String controlConfig) {

    this.logger = config.logger();
    // Only these three keys are ever put, so addLog expects REAL_TIME, HIGH_FREQ or NORMAL as its
    // channel.
    this.channels = new HashMap<>();

    this.channels.put(Channel.REAL_TIME, realtime);
    this.channels.put(Channel.HIGH_FREQ, highFreq);
    this.channels.put(Channel.NORMAL, normal);

    this.matcher = new ControlRuleMatcherImpl(controlConfig, logger);
    this.random = new Random();

    this.generator = generator;
    this.persistor = persistor;
    // Eviction of outdated stored logs is scheduled once, when this singleton is built.
    this.persistor.scheduleEvictingOutdatedLogs();
    for (LogChannel channel : this.channels.values()) {
      // Every channel is started with a 5000 ms argument before any log is added.
      channel.start(TimeUnit.SECONDS.toMillis(5));
    }

    // Snapshot of the initial config. The live dropped count is copied in by getVaderStat.
    controlConfigStat = ControlConfigStat.builder()
        .config(controlConfig)
        .droppedLogCount(0)
        .build();
  }

  private LogRecord assembleLogRecord(
      MessageNano message,
      Channel channel,
      String customType) {

    // Generate sequence ids.
    SeqIdWrapper idWrapper = generator.generateNextSeqId(channel, customType);
    // All three ids come from a single generator call for this channel and custom type.
    int globalSeqId = idWrapper.seqId();
    int channelSeqId = idWrapper.channelSeqId();
    int customSeqId = idWrapper.customSeqId();

    // Generate log timestamp.
    long timestamp = System.currentTimeMillis();

    // Serialize log.
    byte[] bytes = new byte[message.getSerializedSize()];
    // The buffer is sized to the exact serialized size, so the whole array is filled.
    MessageNano.toByteArray(message, bytes, 0, bytes.length);

    // Generate log record.
    return new LogRecord(
        globalSeqId,
        channel,
        channelSeqId,
        customType,
        customSeqId,
        timestamp,
        bytes);
  }

  /**
   * Add a log.
   * If the log is filtered, then return null.
   *
   * @param message    The log.
   * @param channel    The channel to which the log is added.
   * @param customType The custom type of the log.
   * @return The pending database action, or null if the log was dropped or not persisted.
   */
  @Nullable
  public Future<?> addLog(MessageNano message, Channel channel, String customType) {
    // Match with control rule.
    ControlAction action = matcher.match(message);
    // A NoSampleControlAction always keeps the log. Otherwise nextFloat() in [0, 1) must fall
    // below the ratio: 0 drops every log, 1 keeps every log, and 0.25 keeps about one in four.
    if (!(action instanceof NoSampleControlAction)
        && !(random.nextFloat() < action.getSampleRatio())) {
      // Sampled-out logs get no sequence ids and reach neither the database nor a channel.
      droppedLogCount++;
      return null;
    }

    // Assemble log record.
    LogRecord record = assembleLogRecord(message, channel, customType);

    // In case single log is too big to upload.
    long logSize = record.payload().length;

    Future<?> future = null;
    // Payloads of exactly 921600 bytes are still persisted.
    if (logSize <= MAX_LOG_SIZE) {
      future = persistor.enqueueDBAction(new DBAction(record, DBAction.Type.Add));
    } else {
      String err = "Single log size too large: "
          + logSize
          + " > 500 KB. Not adding to database.";
      // Oversized logs leave the future null and record only an event with their ids and size.
      logger.event("log_size_too_large", record.seqId() + ", "
          + record.customType() + ", "
          + record.customSeqId() + ", "
          + record.payload().length);
    }

    // Add to uploading channel, even when the log was too large to persist.
    channels.get(channel).enqueueLog(record);

    // This is null when the log was too large to persist.
    return future;
  }

  public VaderStat getVaderStat() {
    return VaderStat.create(
        controlConfigStat.toBuilder().droppedLogCount(droppedLogCount).build(),
        generator.getIdStat(),
        generator.getDbStat(),
        UploadStat.create(
            AbstractLogChannel.getGlobalUploadCountUnsafe(),
            AbstractLogChannel.getGlobalFailedCountUnsafe()));
  }

  /**
   * Update the log control config and make it effective in real time.
   *
   * @param config The new log control config.
   */
  public void updateLogControlConfig(String config) {
    // Only later addLog calls use the new matcher. droppedLogCount is kept.
    matcher = new ControlRuleMatcherImpl(config, logger);
  }

  /**
   * Asks all three channels for an immediate upload.
   */
  public void uploadLatestLogImmediately() {
    for (LogChannel channel : channels.values()) {
      channel.uploadLogImmediately();
    }
  }
}
