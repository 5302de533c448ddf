package com.aldalin.sixgame.task.presenter;

import app.util.PacketHelper;
import com.aldalin.sixgame.core.data.GlobalPBParseResponse;
import com.aldalin.sixgame.task.TaskUtils;
import com.aldalin.sixgame.task.model.TaskCategory;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TaskListSource implements ObservableOnSubscribe<List<TaskCategory>> {
    final int[] categories;

    TaskListSource(TaskPresenter presenter, int[] categories) {
        this.categories = categories;
    }
    @Override
    public void subscribe(ObservableEmitter<List<TaskCategory>> emitter) {
        GlobalPBParseResponse<TaskCategory> result;
        // Null and empty categories both become an empty array, so getTaskList never receives
        // null.
        if (categories == null || categories.length <= 0) {
            result = TaskUtils.getTaskList(new int[0]);
        } else {
            result = TaskUtils.getTaskList(categories);
        }
        if (emitter.isDisposed()) {
            return;
        }
        // A failed result or a null list becomes an error; an empty list is still emitted.
        if (!result.isSuccess() || result.getDataList() == null) {
            PacketHelper.emitError("getUserLoadingImageList fail!", emitter);
            return;
        }
        emitter.onNext(result.getDataList());
        emitter.onComplete();
    }
}
