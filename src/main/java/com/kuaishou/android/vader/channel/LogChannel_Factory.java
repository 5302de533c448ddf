/*
 * Builds LogChannel instances from seven injected providers, one per constructor argument. Each
 * get() call asks every provider for a value and constructs a new LogChannel, so nothing is cached
 * between calls. The static create method wraps given providers in a factory, while newInstance
 * skips providers and passes plain values straight to the constructor.
 */
package com.kuaishou.android.vader.channel;

import android.content.Context;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.Logger;
import com.kuaishou.android.vader.ids.SequenceIdGenerator;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.uploader.LogUploader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogChannel_Factory implements Factory<LogChannel> {
  private final Provider<Context> contextProvider;

  private final Provider<Channel> channelProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LogUploader> uploaderProvider;

  private final Provider<LogRecordPersistor> persistorProvider;

  private final Provider<SequenceIdGenerator> generatorProvider;

  /**
   * Holds a boxed Long; a null from this provider would throw NullPointerException when unboxed
   * for the constructor.
   */
  private final Provider<Long> defaultRequestIntervalMsProvider;

  public LogChannel_Factory(
      Provider<Context> contextProvider,
      Provider<Channel> channelProvider,
      Provider<Logger> loggerProvider,
      Provider<LogUploader> uploaderProvider,
      Provider<LogRecordPersistor> persistorProvider,
      Provider<SequenceIdGenerator> generatorProvider,
      Provider<Long> defaultRequestIntervalMsProvider) {
    this.contextProvider = contextProvider;
    this.channelProvider = channelProvider;
    this.loggerProvider = loggerProvider;
    this.uploaderProvider = uploaderProvider;
    this.persistorProvider = persistorProvider;
    this.generatorProvider = generatorProvider;
    this.defaultRequestIntervalMsProvider = defaultRequestIntervalMsProvider;
  }

  @Override
  public LogChannel get() {
    // Each call creates a new LogChannel, whose constructor schedules a placeholder task and may
    // clear the persisted delayed-log flag, so calling get() more than once repeats those effects.
    return new LogChannel(contextProvider.get(), channelProvider.get(), loggerProvider.get(), uploaderProvider.get(), persistorProvider.get(), generatorProvider.get(), defaultRequestIntervalMsProvider.get());
  }

  public static LogChannel_Factory create(
      Provider<Context> contextProvider,
      Provider<Channel> channelProvider,
      Provider<Logger> loggerProvider,
      Provider<LogUploader> uploaderProvider,
      Provider<LogRecordPersistor> persistorProvider,
      Provider<SequenceIdGenerator> generatorProvider,
      Provider<Long> defaultRequestIntervalMsProvider) {
    return new LogChannel_Factory(contextProvider, channelProvider, loggerProvider, uploaderProvider, persistorProvider, generatorProvider, defaultRequestIntervalMsProvider);
  }

  public static LogChannel newInstance(Context context, Channel channel, Logger logger, LogUploader uploader, LogRecordPersistor persistor, SequenceIdGenerator creationSequenceIdGenerator, long defaultRequestIntervalMs) {
    return new LogChannel(context, channel, logger, uploader, persistor, creationSequenceIdGenerator, defaultRequestIntervalMs);
  }
}
