/*
 * Dagger factory for the normal channel DegradeWorker. At each get it pulls the context, record
 * DAO and encoder from their providers, hands them to VaderModule.provideNormalChannel, and checks
 * the worker with NullChecks.checkNotNull before returning it. Holding providers defers building
 * those dependencies until get runs. DoubleCheck in DaggerAppComponent makes that happen once, so
 * every user shares one normal-channel worker.
 */
package com.kuaishou.android.vader.di;

import android.content.Context;

import com.kuaishou.android.vader.channel.DegradeWorker;
import com.kuaishou.android.vader.encoder.EventEncoder;
import com.kuaishou.android.vader.persistent.LogRecordDao;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NormalChannelFactory implements Factory<DegradeWorker> {
  private final VaderModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LogRecordDao> recordStoreProvider;
  private final Provider<EventEncoder> encoderProvider;

  public NormalChannelFactory(VaderModule module,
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
    DegradeWorker worker = module.provideNormalChannel(contextProvider.get(), recordStoreProvider.get(), encoderProvider.get());
    NullChecks.checkNotNull(worker, "Cannot return null from a non-@Nullable @Provides method");
    return worker;
  }
}
