/*
 * Starts each task-screen request for a TaskView: sign-in and timely award lists, task categories,
 * the daily list, completed tasks and three kinds of award pick. Each method returns at once if
 * the weakly held view is gone. Otherwise it runs an ObservableOnSubscribe source on the
 * ApiUtils.observeServiceInfo scheduler, observes on the Android main thread, binds to the view's
 * lifecycle provider, and subscribes a success consumer and an error consumer that report to the
 * view. Two flags keep a second sign-in pick or daily pick from starting while one runs.
 */
package com.aldalin.sixgame.task.presenter;

import app.log.Logger;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.task.contract.TaskView;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TaskPresenter {
    WeakReference<TaskView> viewRef;
    // Guards against starting a second pick while one is still running.
    volatile boolean signInPicking = false;
    /**
     * Guards pickDailyAward, not pickTimelyAward, and is cleared by DailyAwardPickSource on the
     * thread that runs its subscribe; this cross-thread write is why both flags are volatile.
     */
    volatile boolean timelyPicking = false;

    public TaskPresenter(TaskView taskView) {
        viewRef = new WeakReference<>(taskView);
    }

    /**
     * Package-private so the consumer classes can recheck the view when a result arrives, since
     * the weak reference may have been cleared meanwhile.
     */
    final boolean isViewAlive() {
        return viewRef != null && viewRef.get() != null;
    }

    public void loadSignInAwards() {
        if (!isViewAlive()) {
            return;
        }
        Observable.create(new AchievementPreviewSource(this)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new AchievementPreviewConsumer(this), new AchievementPreviewErrorConsumer(this));

    }

    public void loadTimelyAwards() {
        if (!isViewAlive()) {
            return;
        }
        Observable.create(new TimelyAwardListSource(this)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new TimelyAwardListConsumer(this), new TimelyAwardListErrorConsumer(this));
    }

    /**
     * Varargs: no categories loads the full list; with categories the result updates the view
     * against categories[0].
     */
    public void loadTasks(final int... categories) {
        if (!isViewAlive()) {
            return;
        }
        // The same categories array reaches the source and both consumers: loadTasks(3) requests
        // category 3 and ends in updateTaskList(list, 3), while loadTasks() sends an empty array
        // and ends in showTaskList(list).
        Observable.create(new TaskListSource(this, categories)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new AwardsLoadedConsumer(this, categories), new AwardsLoadErrorConsumer(this, categories));
    }

    public void loadSignInAwardList() {
        if (!isViewAlive()) {
            return;
        }
        Observable.create(new SignInAwardListSource(this)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new SignInAwardConsumer(this), new SignInAwardErrorHandler(this));
    }

    public void loadDailyList() {
        if (!isViewAlive()) {
            return;
        }
        Observable.create(new CarouselListSource(this)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new DailyListConsumer(this), new TaskListErrorConsumer(this));
    }

    public void pickTimelyAward(String awardId) {
        if (!isViewAlive()) {
            return;
        }
        // There is no in-flight flag here, so each call sends its own pick; on success the view's
        // showMessage receives the awardId.
        Observable.create(new TimelyAwardPickSource(this, awardId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new TimelyAwardPickConsumer(this), new TimelyAwardPickErrorConsumer(this));
    }

    public void pickSignInAward(String awardId, final boolean finishViewedAd, final int duration, final long taskId, final int pos, final int id1, final int id2, final boolean show) {
        Logger.logDebug("TaskPresenter", "pickDailySignInAward    " + finishViewedAd);
        if (!isViewAlive() || this.signInPicking) {
            return;
        }
        signInPicking = true;
        // pos, id1, id2 and show go only to the consumers, which pass them on to showTaskItem;
        // awardId, finishViewedAd and duration form the request.
        Observable.create(new SignInPickSource(this, awardId, finishViewedAd, duration)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new SignInPickConsumer(this, taskId, pos, id1, id2, finishViewedAd, show), new SignInPickErrorConsumer(this, taskId, pos, id1, id2, finishViewedAd, show));
    }

    /**
     * taskCategory and taskId make the request; coinBalance, rewardX and rewardY only return to
     * the view.
     */
    public void pickDailyAward(int taskCategory, String taskId, long coinBalance, int rewardX, int rewardY) {
        if (!isViewAlive() || this.timelyPicking) {
            return;
        }
        // Set before subscribing so that a repeat call returns early until DailyAwardPickSource
        // clears the flag.
        timelyPicking = true;
        Observable.create(new DailyAwardPickSource(this, taskCategory, taskId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new DailyAwardResultConsumer(this, coinBalance, rewardX, rewardY), new DailyAwardResultErrorConsumer(this, coinBalance, rewardX, rewardY));
    }

    public void loadCompletedTasks(final boolean refresh) {
        if (!isViewAlive()) {
            return;
        }
        // refresh goes only to the error consumer; the success path does not receive it.
        Observable.create(new MoneyTreeAwardSource(this)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(viewRef.get().getLifecycleProvider()).subscribe(new MoneyTreeAwardConsumer(this), new MoneyTreeAwardErrorConsumer(this, refresh));
    }
}
