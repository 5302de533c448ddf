/*
 * Defines two int launch modes, an annotation limiting int parameters to them, and predicates that
 * test a mode.
 */
package com.aldalin.sixgame.game.playstation;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StartGameLaunchTypeEnum {

  /**
   * Source retention means only lint checks the 0 to 1 range; nothing is enforced at run time.
   */
  @IntRange(from = 0, to = 1)
  @Retention(RetentionPolicy.SOURCE)
  public @interface SGLTE {
  }

  public static final int LAUNCH_WITH_PEER = 0;  //用户和另一方

  public static final int LAUNCH_DIRECT_ENTER = 1;

  /**
   * An unannotated value outside 0 and 1, such as 2, makes both predicates return false.
   */
  public static final boolean isLaunchDirect(@SGLTE int launchType) {
    return LAUNCH_DIRECT_ENTER == launchType;
  }

  public static final boolean isLaunchWithPeer(@SGLTE int launchType) {
    return launchType == LAUNCH_WITH_PEER;
  }
}
