/*
 * On a successful timely pick, hands the emitted string, which is the picked awardId, to the
 * view's showMessage.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class TimelyAwardPickConsumer implements Consumer<String> {
    final TaskPresenter presenter;

    TimelyAwardPickConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(String message) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showMessage(message);
        }
    }
}
