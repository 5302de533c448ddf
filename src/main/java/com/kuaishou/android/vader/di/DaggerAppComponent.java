/*
 * Hand-written Dagger component that builds the logging object graph. Builder collects a
 * ContextModule and a VaderModule, and build hands both to initialize. initialize creates one
 * provider per binding, each wrapped in DoubleCheck, so a factory runs at most once and later get
 * calls return the cached instance. The providers feed one another: the database needs the
 * context; the record DAO needs the LogConfig and the database; the three channels need the
 * context, the DAO and the encoder; the Logger needs the config, the DAO, the encoder, all three
 * channels and the control config name.
 */
package com.kuaishou.android.vader.di;

import android.content.Context;

import com.kuaishou.android.vader.LogConfig;
import com.kuaishou.android.vader.channel.DegradeWorker;
import com.kuaishou.android.vader.config.VaderConfig;
import com.kuaishou.android.vader.encoder.EventEncoder;
import com.kuaishou.android.vader.encoder.EventEncoderFactory;
import com.kuaishou.android.vader.logging.ClientFactory;
import com.kuaishou.android.vader.logging.Logger;
import com.kuaishou.android.vader.persistent.LogRecordDao;
import com.kuaishou.android.vader.persistent.LogRecordDaoFactory;
import com.kuaishou.android.vader.persistent.LogRecordDatabase;

import common.inject.util.checks.NullChecks;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<VaderConfig> configProvider;

    private Provider<LogConfig> coreProvider;

    private Provider<Context> contextProvider;

    private Provider<LogRecordDatabase> databaseProvider;

    private Provider<LogRecordDao> recordDaoProvider;

    private Provider<EventEncoder> encoderProvider;

    private Provider<DegradeWorker> realtimeChannelProvider;

    private Provider<DegradeWorker> highFreqChannelProvider;

    private Provider<DegradeWorker> normalChannelProvider;

    private Provider<String> controlConfigNameProvider;

    private Provider<Logger> loggerProvider;

    private DaggerAppComponent(ContextModule contextModuleParam, VaderModule vaderModuleParam) {
        initialize(contextModuleParam, vaderModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory keeps the provider fields it is given at construction, so a
     * provider must be assigned before any factory that takes it. For example, moving the
     * databaseProvider line above contextProvider would hand LogRecordDatabaseFactory a null
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam, final VaderModule vaderModuleParam) {
        this.configProvider = DoubleCheck.provider(new ConfigFactory(vaderModuleParam));
        this.coreProvider = DoubleCheck.provider(new LogCacheFactory(vaderModuleParam));
        this.contextProvider = DoubleCheck.provider(new ContextFactory(contextModuleParam));
        this.databaseProvider = DoubleCheck.provider(new LogRecordDatabaseFactory(vaderModuleParam, contextProvider));
        this.recordDaoProvider = DoubleCheck.provider(new LogRecordDaoFactory(coreProvider, databaseProvider));
        this.encoderProvider = DoubleCheck.provider(new EventEncoderFactory(contextProvider, databaseProvider, coreProvider));
        // The three channels come from separate factories that call different VaderModule methods,
        // so they are three distinct DegradeWorker singletons sharing one DAO and one encoder.
        this.realtimeChannelProvider = DoubleCheck.provider(new RealtimeChannelFactory(vaderModuleParam, contextProvider, recordDaoProvider, encoderProvider));
        this.highFreqChannelProvider = DoubleCheck.provider(new HighFreqChannelFactory(vaderModuleParam, contextProvider, recordDaoProvider, encoderProvider));
        this.normalChannelProvider = DoubleCheck.provider(new NormalChannelFactory(vaderModuleParam, contextProvider, recordDaoProvider, encoderProvider));
        this.controlConfigNameProvider = DoubleCheck.provider(new ControlConfigNameFactory(vaderModuleParam));
        this.loggerProvider = DoubleCheck.provider(new ClientFactory(configProvider, recordDaoProvider, encoderProvider, realtimeChannelProvider, highFreqChannelProvider, normalChannelProvider, controlConfigNameProvider));
    }

    /**
     * Nothing is built before the first call. That call creates the Logger and every binding it
     * depends on; later calls return the same Logger.
     */
    public Logger getLogger() {
        return loggerProvider.get();
    }

  public static final class Builder {

    private ContextModule contextModule;
    private VaderModule vaderModule;

    private Builder() {}

    public Builder setContextModule(ContextModule contextModule) {
      // A null module is rejected with a NullPointerException as soon as it is set.
      if (contextModule == null) {
        throw new NullPointerException();
      }
      this.contextModule = contextModule;
      return this;
    }



    public Builder setVaderModule(VaderModule vaderModule) {
      if (vaderModule == null) {
        throw new NullPointerException();
      }
      this.vaderModule = vaderModule;
      return this;
    }

      public AppComponent build() {
          // Both modules are required, so build checks that each one was set before it constructs
          // the component.
          NullChecks.checkBuilderRequirement(contextModule, ContextModule.class);
          NullChecks.checkBuilderRequirement(vaderModule, VaderModule.class);
          return new DaggerAppComponent(contextModule, vaderModule);
      }
  }
}
