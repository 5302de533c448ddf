/*
 * Runs the achievement award pick when subscribed, with TaskUtils.pickAward sending taskCategory
 * and taskId. A success with data gets taskId set on it and is emitted once, then completed. Any
 * other outcome is logged and emitted as an error.
 */
package com.aldalin.sixgame.task.presenter;

import app.log.Logger;
import app.util.StringBuilderHelper;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.TaskUtils;
import com.aldalin.sixgame.task.model.AwardPickResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PickAchievementSource implements ObservableOnSubscribe<AwardPickResult> {
    final int taskCategory;
    final String taskId;

    PickAchievementSource(TaskAchievementPresenter presenter, int taskCategory, String taskId) {
        this.taskCategory = taskCategory;
        this.taskId = taskId;
    }
    @Override
    public void subscribe(ObservableEmitter<AwardPickResult> emitter) {
        GlobalPBParseResponse<AwardPickResult> result = TaskUtils.pickAward(taskCategory, taskId);
        // The pick has already been sent, so disposal only drops the outcome; unlike the daily
        // pick, no presenter flag is cleared here.
        if (emitter.isDisposed()) {
            return;
        }
        if (result.isSuccess() && result.getData() != null) {
            Logger.logDebug("TaskAchievementPresenter", "suc");
            result.getData().setTaskId(taskId);
            emitter.onNext(result.getData());
            emitter.onComplete();
        } else {
            Logger.logDebug("TaskAchievementPresenter", StringBuilderHelper.newStringBuilder("fail").append(result.getErrorCode()).append(" ").append(result.getMsg()).toString());
            emitter.onError(new RuntimeException("pickDailySignInAward fail!"));
        }
    }
}
