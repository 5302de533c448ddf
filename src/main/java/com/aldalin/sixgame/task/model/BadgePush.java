/*
 * Holds the badge type and operation code copied from a badge push message; a null message leaves
 * both values at zero.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

public class BadgePush {
  private int badgeType;
  private int opType;

  public BadgePush(NewProductTask.GameTaskBadgePush push) {
    if (push == null) {
      return;
    }
    this.badgeType = push.badgeType;
    this.opType = push.opType;
  }

  public int getBadgeType() {
    return badgeType;
  }

  public int getOpType() {
    return opType;
  }
}
