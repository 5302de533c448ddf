/*
 * Builds Assembler instances from seven stored a_2 values, one for each constructor argument.
 * get() calls get() on each of them in the constructor's argument order and passes the results to
 * a new Assembler. Each call therefore constructs another Assembler, which again schedules
 * outdated-log eviction and starts every channel. create() and newInstance() are static shortcuts:
 * the first builds the factory, and the second skips the stored values entirely.
 */
package com.kuaishou.android.vader.assembler;

import com.kuaishou.android.vader.channel.LogChannel;
import com.kuaishou.android.vader.ids.SequenceIdGenerator;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.uploader.VaderConfig;

import dagger.internal.b_2;

import javax.inject.a_2;

public final class Assembler_Factory implements b_2<Assembler> {
  private final a_2<VaderConfig> configProvider;

  private final a_2<LogRecordPersistor> persistorProvider;

  private final a_2<SequenceIdGenerator> generatorProvider;

  private final a_2<LogChannel> realtimeChannelProvider;

  private final a_2<LogChannel> highFreqChannelProvider;

  private final a_2<LogChannel> normalChannelProvider;

  private final a_2<String> logControlConfigProvider;

  /**
   * Only stores the seven values; nothing is fetched from them until get() runs.
   */
  public Assembler_Factory(a_2<VaderConfig> configProvider, a_2<LogRecordPersistor> persistorProvider, a_2<SequenceIdGenerator> generatorProvider, a_2<LogChannel> realtimeChannelProvider, a_2<LogChannel> highFreqChannelProvider, a_2<LogChannel> normalChannelProvider, a_2<String> logControlConfigProvider) {
    this.configProvider = configProvider;
    this.persistorProvider = persistorProvider;
    this.generatorProvider = generatorProvider;
    this.realtimeChannelProvider = realtimeChannelProvider;
    this.highFreqChannelProvider = highFreqChannelProvider;
    this.normalChannelProvider = normalChannelProvider;
    this.logControlConfigProvider = logControlConfigProvider;
  }

  @Override
  public Assembler get() {
    // The order must match the Assembler constructor. The three LogChannel values share a type, so
    // swapping realtime, highFreq and normal would still compile but would register each channel
    // under the wrong Channel key.
    return new Assembler(configProvider.get(), persistorProvider.get(), generatorProvider.get(), realtimeChannelProvider.get(), highFreqChannelProvider.get(), normalChannelProvider.get(), logControlConfigProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static Assembler_Factory create(a_2<VaderConfig> configProvider, a_2<LogRecordPersistor> persistorProvider, a_2<SequenceIdGenerator> generatorProvider, a_2<LogChannel> realtimeChannelProvider, a_2<LogChannel> highFreqChannelProvider, a_2<LogChannel> normalChannelProvider, a_2<String> logControlConfigProvider) {
    return new Assembler_Factory(configProvider, persistorProvider, generatorProvider, realtimeChannelProvider, highFreqChannelProvider, normalChannelProvider, logControlConfigProvider);
  }

  /** Proxies {@link Assembler#Assembler(VaderConfig, LogRecordPersistor, SequenceIdGenerator, LogChannel, LogChannel, LogChannel, String)}. */
  public static Assembler newInstance(VaderConfig config, LogRecordPersistor persistor, SequenceIdGenerator generator, LogChannel realtime, LogChannel highFreq, LogChannel normal, String controlConfig) {
    // Takes values that are already resolved, so none of the a_2 fields are used. The
    // constructor's side effects still happen: eviction is scheduled and each channel is started.
    return new Assembler(config, persistor, generator, realtime, highFreq, normal, controlConfig);
  }
}
