/*
 * Dagger factory for the control config name String. Each get calls
 * VaderModule.provideControlConfigName and passes the result through NullChecks.checkNotNull;
 * DaggerAppComponent caches the first result.
 */
package com.kuaishou.android.vader.di;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

public final class ControlConfigNameFactory implements Factory<String> {
  private final VaderModule module;

  public ControlConfigNameFactory(VaderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String name = module.provideControlConfigName();
    NullChecks.checkNotNull((Object) name, "Cannot return null from a non-@Nullable @Provides method");
    return name;
  }
}
