package com.aldalin.sixgame;

import dagger.b_2;

import com.aldalin.sixgame.appinit.InitStageListener;

public final class SixGameApplicationMembersInjector implements b_2<SixGameApplication> {
  public static void injectAppInitializer(SixGameApplication instance,
      InitStageListener appInitializer) {
    instance.appInitializer = appInitializer;
  }
}
