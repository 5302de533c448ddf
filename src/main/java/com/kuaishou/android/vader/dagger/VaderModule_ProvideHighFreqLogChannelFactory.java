/*
 * Supplies the high-frequency LogChannel. get() reads the context, persistor and id-generator
 * providers and passes their values with the module to the static provideHighFreqLogChannel. That
 * method calls VaderModule.provideHighFreqLogChannel, which builds a channel with
 * Channel.HIGH_FREQ, the config's high-frequency uploader and 5000 ms. The channel and a
 * null-return message are then given to g.a before the channel is returned.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.g;
import android.content.Context;

import com.kuaishou.android.vader.channel.LogChannel;
import com.kuaishou.android.vader.ids.SequenceIdGenerator;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;

import dagger.internal.b_2;

import javax.inject.a_2;

public final class VaderModule_ProvideHighFreqLogChannelFactory implements b_2<LogChannel> {
  private final VaderModule module;

  private final a_2<Context> contextProvider;

  private final a_2<LogRecordPersistor> persistorProvider;

  private final a_2<SequenceIdGenerator> idGeneratorProvider;

  public VaderModule_ProvideHighFreqLogChannelFactory(VaderModule module,
      a_2<Context> contextProvider,
      a_2<LogRecordPersistor> persistorProvider,
      a_2<SequenceIdGenerator> idGeneratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.persistorProvider = persistorProvider;
    this.idGeneratorProvider = idGeneratorProvider;
  }

  @Override
  public LogChannel get() {
    // The three providers are read in this order on every call, and their values are passed
    // straight through.
    return provideHighFreqLogChannel(module, contextProvider.get(), persistorProvider.get(), idGeneratorProvider.get());
  }

  public static VaderModule_ProvideHighFreqLogChannelFactory create(VaderModule module,
      a_2<Context> contextProvider,
      a_2<LogRecordPersistor> persistorProvider,
      a_2<SequenceIdGenerator> idGeneratorProvider) {
    return new VaderModule_ProvideHighFreqLogChannelFactory(module, contextProvider, persistorProvider, idGeneratorProvider);
  }

  /**
   * Static, so a caller holding the module and the three dependencies can build the channel
   * without a factory instance.
   */
  public static LogChannel provideHighFreqLogChannel(VaderModule instance, Context context, LogRecordPersistor persistor, SequenceIdGenerator idGenerator) {
    LogChannel channel = instance.provideHighFreqLogChannel(context, persistor, idGenerator);
    g.a(channel, "Cannot return null from a non-@Nullable @Provides method");
    return channel;
  }
}
