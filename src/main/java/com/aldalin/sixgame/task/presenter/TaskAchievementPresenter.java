/*
 * Starts achievement requests for a TaskListener: loading the achievement list from an offset, and
 * picking an achievement award. Each request runs its ObservableOnSubscribe source on the
 * ApiUtils.observeServiceInfo scheduler, delivers on the Android main thread and is bound to the
 * listener's DESTROY activity event. The listener is held weakly, and both the entry points and
 * every consumer check isViewAlive before touching it.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.task.contract.TaskListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TaskAchievementPresenter {
    WeakReference<TaskListener> viewRef;

    public TaskAchievementPresenter(TaskListener taskListener) {
        viewRef = new WeakReference<TaskListener>(taskListener);
    }

    /**
     * Package-private so the consumer classes in this package can test the listener before calling
     * viewRef.get().
     */
    final boolean isViewAlive() {
        return viewRef != null && viewRef.get() != null;
    }

    public void loadAchievement(String offset) {
        if (!isViewAlive()) {
            return;
        }
        Observable.create(new AchievementListSource(this, offset)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().bindActivityEvent(ActivityEvent.DESTROY)).subscribe(new AchievementConsumer(this), new AchievementErrorConsumer(this));
    }

    /**
     * taskCategory and taskId make the request; coinBalance, rewardX and rewardY only return to
     * the listener.
     */
    public void pickAchievement(int taskCategory, String taskId, long coinBalance, int rewardX, int rewardY) {
        if (!isViewAlive()) {
            return;
        }
        Observable.create(new PickAchievementSource(this, taskCategory, taskId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().bindActivityEvent(ActivityEvent.DESTROY)).subscribe(new PickAchievementConsumer(this, coinBalance, rewardX, rewardY), new PickAchievementErrorConsumer(this));
    }
}
