/*
 * Shows a loaded SignInAwardList through the view's showAward, and does nothing if the weakly held
 * view has been collected before the result arrives.
 */
package com.aldalin.sixgame.task.presenter;

import com.aldalin.sixgame.task.model.SignInAwardList;

import io.reactivex.functions.Consumer;

class SignInAwardConsumer implements Consumer<SignInAwardList> {
    final TaskPresenter presenter;

    SignInAwardConsumer(TaskPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void accept(SignInAwardList signInAwardList) {
        if (presenter.isViewAlive()) {
            presenter.viewRef.get().showAward(signInAwardList);
        }
    }
}
