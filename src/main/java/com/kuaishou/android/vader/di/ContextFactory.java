/*
 * Dagger factory for the Context binding. Each get takes ContextModule.provideContext and passes
 * it through NullChecks.checkNotNull before returning it; DaggerAppComponent caches the first
 * result.
 */
package com.kuaishou.android.vader.di;

import android.content.Context;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.provideContext();
    NullChecks.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
