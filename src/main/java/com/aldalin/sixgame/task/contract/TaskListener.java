/*
 * Callback contract, bound to an activity lifecycle, that receives the updated achievement list
 * and award-pick progress with the coin balance and the rewardX and rewardY values.
 */
package com.aldalin.sixgame.task.contract;

import com.aldalin.sixgame.rx.ActivityLifecycleBinder;
import com.aldalin.sixgame.task.model.AchievementList;
import com.aldalin.sixgame.task.model.AwardPickResult;

public interface TaskListener extends ActivityLifecycleBinder {
    /**
     * 列表更新
     */
    void onTaskChanged(AchievementList achievementList);

    /**
     * 任务进度数据更新
     */
    void onTaskProgress(AwardPickResult pickResult, long coinBalance, int rewardX, int rewardY);
}
