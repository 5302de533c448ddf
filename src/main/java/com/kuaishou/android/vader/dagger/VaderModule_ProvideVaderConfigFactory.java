/*
 * Supplies the VaderConfig held by a VaderModule. get() goes through the static
 * provideVaderConfig, which passes the module's config to g.a with a null-return message before
 * returning it.
 */
package com.kuaishou.android.vader.dagger;

import android.arch.persistence.room.g;

import dagger.internal.b_2;

/**
 * The fully qualified VaderConfig name is used because the type is not imported in this file.
 */
public final class VaderModule_ProvideVaderConfigFactory implements b_2<com.kuaishou.android.vader.uploader.VaderConfig> {
  private final VaderModule module;

  public VaderModule_ProvideVaderConfigFactory(VaderModule module) {
    this.module = module;
  }

  @Override
  public com.kuaishou.android.vader.uploader.VaderConfig get() {
    return provideVaderConfig(module);
  }

  public static VaderModule_ProvideVaderConfigFactory create(VaderModule module) {
    return new VaderModule_ProvideVaderConfigFactory(module);
  }

  public static com.kuaishou.android.vader.uploader.VaderConfig provideVaderConfig(VaderModule instance) {
    com.kuaishou.android.vader.uploader.VaderConfig config = instance.provideVaderConfig();
    g.a(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
