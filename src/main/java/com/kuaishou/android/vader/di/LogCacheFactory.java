/*
 * Dagger factory for the LogConfig binding. Each get calls VaderModule.provideLogCache and passes
 * the result through NullChecks.checkNotNull. The same cached LogConfig feeds both the record DAO
 * and the encoder.
 */
package com.kuaishou.android.vader.di;

import com.kuaishou.android.vader.LogConfig;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

public final class LogCacheFactory implements Factory<LogConfig> {
  private final VaderModule module;

  public LogCacheFactory(VaderModule module) {
    this.module = module;
  }

  @Override
  public LogConfig get() {
    LogConfig logConfig = module.provideLogCache();
    NullChecks.checkNotNull(logConfig, "Cannot return null from a non-@Nullable @Provides method");
    return logConfig;
  }
}
