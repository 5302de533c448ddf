/*
 * Dagger factory for the realtime channel DegradeWorker. At each get it pulls the context, record
 * DAO and encoder from their providers, passes them to VaderModule.provideRealtimeChannel, and
 * checks the worker with NullChecks.checkNotNull. Dependencies are resolved only when get runs.
 * DaggerAppComponent wraps this factory in DoubleCheck, so the realtime worker is built once and
 * shared.
 */
package com.kuaishou.android.vader.di;

import android.content.Context;

import com.kuaishou.android.vader.channel.DegradeWorker;
import com.kuaishou.android.vader.encoder.EventEncoder;
import com.kuaishou.android.vader.persistent.LogRecordDao;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealtimeChannelFactory implements Factory<DegradeWorker> {
  private final VaderModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LogRecordDao> recordStoreProvider;
  private final Provider<EventEncoder> encoderProvider;

  public RealtimeChannelFactory(VaderModule module,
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
    DegradeWorker worker = module.provideRealtimeChannel(contextProvider.get(), recordStoreProvider.get(), encoderProvider.get());
    NullChecks.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
    return worker;
  }
}
