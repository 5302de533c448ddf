/*
 * Copies the badge type and operation type out of a task badge push message; a null message leaves
 * both at 0.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

/**
 * 任务系统Push消息-获取红点
 */

public class GameTaskBadgePushData {
    private int mBadgeType;
    private int mOpType;

    public GameTaskBadgePushData(NewProductTask.GameTaskBadgePush gameTaskBadgePush) {
        if (gameTaskBadgePush != null) {
            this.mBadgeType = gameTaskBadgePush.badgeType;
            this.mOpType = gameTaskBadgePush.opType;
        }
    }

    public int getBadgeType() {
        return mBadgeType;
    }

    public int getOpType() {
        return mOpType;
    }
}
