/*
 * Builds the object graph behind VaderComponent. The Builder collects a ContextModule and a
 * VaderModule, and build() passes each one to g.a before constructing the component. initialize
 * then wires every provider field in dependency order, so each provider is created after the
 * providers it receives. getAssembler reads from the last provider, which is handed the config,
 * persistor, id generator, three log channels and the log-control string.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.g;
import android.content.Context;

import com.kuaishou.android.vader.Logger;
import com.kuaishou.android.vader.assembler.Assembler;
import com.kuaishou.android.vader.assembler.Assembler_Factory;
import com.kuaishou.android.vader.channel.LogChannel;
import com.kuaishou.android.vader.ids.SequenceIdGenerator;
import com.kuaishou.android.vader.ids.SequenceIdGenerator_Factory;
import com.kuaishou.android.vader.persistent.LogRecordDatabase;
import com.kuaishou.android.vader.persistent.LogRecordPersistor;
import com.kuaishou.android.vader.persistent.LogRecordPersistor_Factory;
import com.kuaishou.android.vader.uploader.VaderConfig;

import javax.inject.a_2;

public final class DaggerVaderComponent implements VaderComponent {
  private a_2<Context> provideContextProvider;

  private a_2<SequenceIdGenerator> sequenceIdGeneratorProvider;

  private a_2<LogRecordDatabase> provideDatabaseProvider;

  private a_2<VaderConfig> provideVaderConfigProvider;

  private a_2<Logger> provideLoggerProvider;

  private a_2<LogRecordPersistor> logRecordPersistorProvider;

  /**
   * The three channel fields share the LogChannel type; only the module factory each one wraps
   * (realtime, high-frequency or normal) decides which channel it yields.
   */
  private a_2<LogChannel> provideRealtimeLogChannelProvider;

  private a_2<LogChannel> provideHighFreqLogChannelProvider;

  private a_2<LogChannel> provideNormalLogChannelProvider;

  private a_2<String> provideLogControlConfigProvider;

  private a_2<Assembler> assemblerProvider;

  /**
   * Private, so instances come only from Builder.build() after both modules have been set.
   */
  private DaggerVaderComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each line reads provider fields assigned on earlier lines. For example, the
   * database provider needs provideContextProvider, and the persistor needs both the logger and
   * database providers. Moving a line above its inputs would pass a field that is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The config and logger factories take only the module, so they can be wired first.
    this.provideVaderConfigProvider = dagger.internal.a_2.a(VaderModule_ProvideVaderConfigFactory.create(builder.vaderModule));
    this.provideLoggerProvider = dagger.internal.a_2.a(VaderModule_ProvideLoggerFactory.create(builder.vaderModule));
    this.provideContextProvider = dagger.internal.a_2.a(ContextModule_ProvideContextFactory.create(builder.contextModule));
    this.provideDatabaseProvider = dagger.internal.a_2.a(VaderModule_ProvideDatabaseFactory.create(builder.vaderModule, provideContextProvider));
    // The persistor and the sequence id generator get the same database provider, and all three
    // channels below share these two providers.
    this.logRecordPersistorProvider = dagger.internal.a_2.a(new LogRecordPersistor_Factory(provideLoggerProvider, provideDatabaseProvider));
    this.sequenceIdGeneratorProvider = dagger.internal.a_2.a(new SequenceIdGenerator_Factory(provideContextProvider, provideDatabaseProvider, provideLoggerProvider));
    this.provideRealtimeLogChannelProvider = dagger.internal.a_2.a(VaderModule_ProvideRealtimeLogChannelFactory.create(builder.vaderModule, provideContextProvider, logRecordPersistorProvider, sequenceIdGeneratorProvider));
    this.provideHighFreqLogChannelProvider = dagger.internal.a_2.a(VaderModule_ProvideHighFreqLogChannelFactory.create(builder.vaderModule, provideContextProvider, logRecordPersistorProvider, sequenceIdGeneratorProvider));
    this.provideNormalLogChannelProvider = dagger.internal.a_2.a(VaderModule_ProvideNormalLogChannelFactory.create(builder.vaderModule, provideContextProvider, logRecordPersistorProvider, sequenceIdGeneratorProvider));
    this.provideLogControlConfigProvider = dagger.internal.a_2.a(VaderModule_ProvideLogControlConfigFactory.create(builder.vaderModule));
    // Wired last because it takes the config, persistor, id generator, the three channel providers
    // and the control-config provider.
    this.assemblerProvider = dagger.internal.a_2.a(Assembler_Factory.create(provideVaderConfigProvider, logRecordPersistorProvider, sequenceIdGeneratorProvider, provideRealtimeLogChannelProvider, provideHighFreqLogChannelProvider, provideNormalLogChannelProvider, provideLogControlConfigProvider));
  }

  @Override
  public Assembler getAssembler() {
    return assemblerProvider.get();
  }

  public static final class Builder {
    private ContextModule contextModule;

    private VaderModule vaderModule;

    private Builder() {
    }

    /**
     * Both modules must have been set; each is passed to g.a with its class before the component
     * is created.
     */
    public VaderComponent build() {
      g.a(contextModule, ContextModule.class);
      g.a(vaderModule, VaderModule.class);
      return new DaggerVaderComponent(this);
    }

    /**
     * A null module is rejected here with a NullPointerException. Calling the setter again
     * replaces the module set earlier.
     */
    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException();
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder vaderModule(VaderModule vaderModule) {
      if (vaderModule == null) {
        throw new NullPointerException();
      }
      this.vaderModule = vaderModule;
      return this;
    }
  }
}
