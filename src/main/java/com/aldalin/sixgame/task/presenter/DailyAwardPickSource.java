/*
 * Runs the award pick started by TaskPresenter.pickDailyAward when subscribed. TaskUtils.pickAward
 * makes the request, and a successful result with data gets its taskId set before it is emitted
 * once and completed. Any other outcome is logged and emitted as an error. Afterwards it clears
 * the presenter's timelyPicking flag so another pick may start.
 */
package com.aldalin.sixgame.task.presenter;

import app.log.Logger;
import app.util.StringBuilderHelper;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.TaskUtils;
import com.aldalin.sixgame.task.model.AwardPickResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DailyAwardPickSource implements ObservableOnSubscribe<AwardPickResult> {
    final TaskPresenter presenter;
    final String taskId;
    final int taskCategory;

    DailyAwardPickSource(TaskPresenter presenter, int taskCategory, String taskId) {
        this.presenter = presenter;
        this.taskCategory = taskCategory;
        this.taskId = taskId;
    }
    @Override
    public void subscribe(ObservableEmitter<AwardPickResult> emitter) {
        GlobalPBParseResponse<AwardPickResult> result = TaskUtils.pickAward(taskCategory, taskId);
        // Skipping emission on dispose does not skip the flag reset below, which runs either way.
        if (!emitter.isDisposed()) {
            if (result.isSuccess() && result.getData() != null) {
                Logger.logDebug("TaskPresenter", "suc");
                // Stamps taskId onto the result before emitting.
                result.getData().setTaskId(taskId);
                emitter.onNext(result.getData());
                emitter.onComplete();
            } else {
                // Logs "fail" followed by the error code, a space and the message.
                Logger.logDebug("TaskPresenter", StringBuilderHelper.newStringBuilder("fail").append(result.getErrorCode()).append(" ").append(result.getMsg()).toString());
                emitter.onError(new RuntimeException("pickDailySignInAward fail!"));
            }
        }
        // Allow the next award pick once this request has finished.
        presenter.timelyPicking = false;
    }
}
