/*
 * Supplies the Context held by a ContextModule: get() delegates to the static provideContext,
 * which asks the module for its Context and passes the result to g.a with a message about null
 * returns before returning it.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.g;
import android.content.Context;

import dagger.internal.b_2;

public final class ContextModule_ProvideContextFactory implements b_2<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  /**
   * Static so the same lookup can run without an instance of this class.
   */
  public static Context provideContext(ContextModule instance) {
    Context context = instance.provideContext();
    g.a(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
