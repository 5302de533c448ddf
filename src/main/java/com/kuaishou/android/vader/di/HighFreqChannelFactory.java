/*
 * Dagger factory for the high-frequency channel DegradeWorker. Each get resolves the context,
 * record DAO and encoder from their providers at call time and passes them to
 * VaderModule.provideHighFreqChannel. It then passes the worker through NullChecks.checkNotNull.
 * Because it holds providers rather than values, nothing upstream is built until get runs;
 * DaggerAppComponent wraps this factory in DoubleCheck so that get runs once.
 */
package com.kuaishou.android.vader.di;

import android.content.Context;

import com.kuaishou.android.vader.channel.DegradeWorker;
import com.kuaishou.android.vader.encoder.EventEncoder;
import com.kuaishou.android.vader.persistent.LogRecordDao;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighFreqChannelFactory implements Factory<DegradeWorker> {
  private final VaderModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LogRecordDao> recordStoreProvider;
  private final Provider<EventEncoder> encoderProvider;

  public HighFreqChannelFactory(VaderModule module,
      Provider<Context> contextProvider,
      Provider<LogRecordDao> recordStoreProvider,
      Provider<EventEncoder> encoderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.recordStoreProvider = recordStoreProvider;
    this.encoderProvider = encoderProvider;
  }

  @Override
  public DegradeWorker get() {
    DegradeWorker worker = module.provideHighFreqChannel(contextProvider.get(), recordStoreProvider.get(), encoderProvider.get());
    NullChecks.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
    return worker;
  }
}
