/*
 * Supplies the log-control string. get() goes through the static provideLogControlConfig, which
 * takes the module's string and passes it, cast to Object, to g.a with a null-return message
 * before returning it.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.g;

import dagger.internal.b_2;

public final class VaderModule_ProvideLogControlConfigFactory implements b_2<String> {
  private final VaderModule module;

  public VaderModule_ProvideLogControlConfigFactory(VaderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLogControlConfig(module);
  }

  public static VaderModule_ProvideLogControlConfigFactory create(VaderModule module) {
    return new VaderModule_ProvideLogControlConfigFactory(module);
  }

  public static String provideLogControlConfig(VaderModule instance) {
    String config = instance.provideLogControlConfig();
    // The explicit Object cast selects which g.a overload receives the String.
    g.a((Object) config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
