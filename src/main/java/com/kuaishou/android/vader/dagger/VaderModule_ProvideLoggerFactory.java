/*
 * Supplies the Logger. get() goes through the static provideLogger, which takes
 * VaderModule.provideLogger's result (the config's logger) and passes it to g.a with a null-return
 * message before returning it.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.g;

import com.kuaishou.android.vader.Logger;

import dagger.internal.b_2;

public final class VaderModule_ProvideLoggerFactory implements b_2<Logger> {
  private final VaderModule module;

  public VaderModule_ProvideLoggerFactory(VaderModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideLogger(module);
  }

  public static VaderModule_ProvideLoggerFactory create(VaderModule module) {
    return new VaderModule_ProvideLoggerFactory(module);
  }

  public static Logger provideLogger(VaderModule instance) {
    Logger logger = instance.provideLogger();
    g.a(logger, "Cannot return null from a non-@Nullable @Provides method");
    return logger;
  }
}
