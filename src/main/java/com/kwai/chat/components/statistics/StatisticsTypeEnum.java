/*
 * Defines two int codes for how a statistics report is delivered, best effort or must succeed,
 * plus checks that match a code exactly.
 */
package com.kwai.chat.components.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StatisticsTypeEnum {

  public static final int TYPE_TRY_BEST = 0;        // 上报
  public static final int TYPE_MUST_BE_SUCCESS = 1; // 上报，确保成功

  /**
   * Source-retained marker with no runtime effect, so any int still passes.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface STE {
  }

  /**
   * Values other than 0 or 1 make both checks false.
   */
  public static boolean isMust(@STE int statisticsType) {
    return statisticsType == TYPE_MUST_BE_SUCCESS;
  }

  public static boolean isTryBest(@STE int statisticsType) {
    return statisticsType == TYPE_TRY_BEST;
  }

}
