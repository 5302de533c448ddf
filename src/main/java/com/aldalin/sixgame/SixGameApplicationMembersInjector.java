/*
 * Sets the application's package-private init listener field directly; this is the injection step
 * that fills appInitializer.
 */
package com.aldalin.sixgame;

import com.aldalin.sixgame.appinit.InitStageListener;

public final class SixGameApplicationMembersInjector {
  public static void injectAppInitializer(SixGameApplication instance,
      InitStageListener appInitializer) {
    instance.appInitializer = appInitializer;
  }
}
