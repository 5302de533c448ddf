/*
 * On a failed sign-in pick, calls showTaskItem on a still-alive view with a null award id and the
 * same captured values as SignInPickConsumer.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class SignInPickErrorConsumer implements Consumer<Throwable> {
    final TaskPresenter presenter;
    final long taskId;
    final int type;
    final int index;
    final int extra;
    final boolean finished;
    final boolean viewedAd;

    SignInPickErrorConsumer(TaskPresenter presenter, long taskId, int type, int index, int extra, boolean finished, boolean viewedAd) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.type = type;
        this.index = index;
        this.extra = extra;
        this.finished = finished;
        this.viewedAd = viewedAd;
    }
    @Override
    public void accept(Throwable throwable) {
        // The null awardId is the only difference from the success call; for example, taskId 7 and
        // pos 2 still reach showTaskItem(null, 7, 2, ...).
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showTaskItem(null, taskId, type, index, extra, finished, viewedAd);
        }
    }
}
