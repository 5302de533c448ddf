/*
 * Display contract for the task screen. Callers push messages, single task items, badges,
 * progress, money-tree balance, carousel items, time-slot awards, sign-in awards and task lists
 * into it. getLifecycleProvider hands out an rxlifecycle2 transformer so streams feeding the view
 * can be bound to its lifecycle. updateTaskList refreshes the groups of one category, while
 * showTaskList supplies the full list.
 */
package com.aldalin.sixgame.task.contract;

import com.aldalin.sixgame.task.model.AchievementPreview;
import com.aldalin.sixgame.task.model.AwardPickResult;
import com.aldalin.sixgame.task.model.CarouselItem;
import com.aldalin.sixgame.task.model.MoneyTreeAward;
import com.aldalin.sixgame.task.model.SignInAwardList;
import com.aldalin.sixgame.task.model.TaskCategory;
import com.aldalin.sixgame.task.model.TimelyAward;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface TaskView {

    /**
     * @param msg 消息
     */
    void showMessage(String msg);

    void showTaskItem(String url, long money, int finishTimes, int totalTimes, int receiveState, boolean showTitle, boolean isTop);

    void showBadge(AchievementPreview badge);

    /**
     * The parameters match TaskListener.onTaskProgress, so progress received there can be passed
     * straight through.
     */
    void showProgress(AwardPickResult pickResult, long coinBalance, int rewardX, int rewardY);

    void showBalance(MoneyTreeAward balance);

    void showRewards(List<CarouselItem> list);

    void showTimelyAwards(List<TimelyAward> list);

    void showAward(SignInAwardList signInAwards);

    void showTaskList(List<TaskCategory> taskCategories);

    /**
     * Returns the raw LifecycleTransformer type, so callers applying it with compose get no
     * generic type checking.
     */
    LifecycleTransformer getLifecycleProvider();

    void updateTaskList(List<TaskCategory> taskGroups, int category);

}
