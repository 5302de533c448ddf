/*
 * Success callback for bindThirdAccount. It casts the item to UserBindInfo and hands it to the
 * view's setLoginCallback while the weak view is still set.
 */
package com.aldalin.sixgame.personal.presenter;

import android.support.annotation.NonNull;

import com.aldalin.sixgame.core.login.UserBindInfo;

import io.reactivex.functions.Consumer;

class ThirdBindResponseConsumer implements Consumer<Object> {
    final AccountBindPresenter presenter;

    ThirdBindResponseConsumer(AccountBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Object object) {
        final UserBindInfo info = (UserBindInfo) object;
        if (this.presenter.isViewAlive()) {
            presenter.view.get().setLoginCallback(info);
        }
    }
}
