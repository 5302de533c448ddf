/*
 * Supplies a LogRecordDatabase. get() pulls a Context from the stored context provider and passes
 * it, with the module, to the static provideDatabase. That method calls
 * VaderModule.provideDatabase and hands the result and a null-return message to g.a before
 * returning it.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.g;
import android.content.Context;

import com.kuaishou.android.vader.persistent.LogRecordDatabase;

import dagger.internal.b_2;

import javax.inject.a_2;

public final class VaderModule_ProvideDatabaseFactory implements b_2<LogRecordDatabase> {
  private final VaderModule module;

  private final a_2<Context> contextProvider;

  public VaderModule_ProvideDatabaseFactory(VaderModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogRecordDatabase get() {
    // The Context is requested from the provider on every get() call; this class keeps no result
    // of its own.
    return provideDatabase(module, contextProvider.get());
  }

  public static VaderModule_ProvideDatabaseFactory create(VaderModule module,
      a_2<Context> contextProvider) {
    return new VaderModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static LogRecordDatabase provideDatabase(VaderModule instance, Context context) {
    LogRecordDatabase database = instance.provideDatabase(context);
    g.a(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
