/*
 * Passes the picked sign-in award id to the view's showTaskItem, along with the task and position
 * values captured by pickSignInAward, which the view receives unchanged.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class SignInPickConsumer implements Consumer<String> {
    final TaskPresenter presenter;
    final long taskId;
    final int type;
    final int index;
    final int extra;
    final boolean finished;
    final boolean viewedAd;

    /**
     * From pickSignInAward: pos arrives as type, id1 as index, id2 as extra, finishViewedAd as
     * finished and show as viewedAd.
     */
    SignInPickConsumer(TaskPresenter presenter, long taskId, int type, int index, int extra, boolean finished, boolean viewedAd) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.type = type;
        this.index = index;
        this.extra = extra;
        this.finished = finished;
        this.viewedAd = viewedAd;
    }
    @Override
    public void accept(String awardId) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showTaskItem(awardId, taskId, type, index, extra, finished, viewedAd);
        }
    }
}
