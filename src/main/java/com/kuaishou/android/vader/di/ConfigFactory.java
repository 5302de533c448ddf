/*
 * Dagger factory for the VaderConfig binding. Each get asks VaderModule.provideConfig and passes
 * the result through NullChecks.checkNotNull before returning it. DaggerAppComponent wraps it so
 * that it runs once.
 */
package com.kuaishou.android.vader.di;

import com.kuaishou.android.vader.config.VaderConfig;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<VaderConfig> {
  private final VaderModule module;

  public ConfigFactory(VaderModule module) {
    this.module = module;
  }

  @Override
  public VaderConfig get() {
    VaderConfig config = module.provideConfig();
    NullChecks.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
