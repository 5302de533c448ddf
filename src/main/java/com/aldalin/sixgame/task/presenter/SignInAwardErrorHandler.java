/*
 * On a failed sign-in award list load, calls showAward with null on the view if it still exists.
 */
package com.aldalin.sixgame.task.presenter;

import io.reactivex.functions.Consumer;

class SignInAwardErrorHandler implements Consumer<Throwable> {
    final TaskPresenter presenter;

    SignInAwardErrorHandler(TaskPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(Throwable throwable) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showAward(null);
        }
    }
}
