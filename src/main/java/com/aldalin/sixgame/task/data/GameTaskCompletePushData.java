/*
 * Copies the icon and award tip text from a task-completed push message; with a null message both
 * stay null.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

/**
 * 任务系统Push消息-任务完成
 */

public class GameTaskCompletePushData {
    private String mAwardTips;
    private String mIcon;

    public GameTaskCompletePushData(NewProductTask.GameTaskCompletedPush gameTaskBadgePush) {
        if (gameTaskBadgePush != null) {
            this.mIcon = gameTaskBadgePush.icon;
            this.mAwardTips = gameTaskBadgePush.awardTips;
        }
    }

    public String getAwardTips() {
        return mAwardTips;
    }

    public String getIcon() {
        return mIcon;
    }
}
