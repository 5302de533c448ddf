/*
 * Main-thread handler for the profile update result: true refreshes the view, false only hides the
 * loading indicator, and nothing happens once the view is no longer alive.
 */
package com.aldalin.sixgame.personal.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ProfileStateConsumer implements Consumer {

    final ProfileEditPresenter presenter;

    ProfileStateConsumer(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Object t) {
        Boolean changes = (Boolean) t;
        if (presenter.isViewAlive()) {
            if (changes) {
                presenter.view.get().refresh();
            } else {
                presenter.view.get().hideLoading();
            }
        }
    }
}
