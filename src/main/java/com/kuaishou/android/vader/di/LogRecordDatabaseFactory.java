/*
 * Dagger factory for the Room-backed LogRecordDatabase. Each get passes the current Context to
 * VaderModule.provideLogRecordDatabase and checks the result with NullChecks.checkNotNull.
 */
package com.kuaishou.android.vader.di;

import android.content.Context;

import com.kuaishou.android.vader.persistent.LogRecordDatabase;

import common.inject.util.checks.NullChecks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogRecordDatabaseFactory implements Factory<LogRecordDatabase> {
  private final VaderModule module;
  private final Provider<Context> contextProvider;

  public LogRecordDatabaseFactory(VaderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogRecordDatabase get() {
    // The Context provider is read only here, so the context is first resolved when the database
    // is first needed.
    LogRecordDatabase database = module.provideLogRecordDatabase(contextProvider.get());
    NullChecks.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
