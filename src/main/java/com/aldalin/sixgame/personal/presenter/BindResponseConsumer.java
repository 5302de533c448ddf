/*
 * Success callback for AccountBindPresenter.bindAccount. It casts the item to SnsProfileInfo,
 * logs, and passes it to the view's onLoginResult along with the bind type captured when the
 * request was made.
 */
package com.aldalin.sixgame.personal.presenter;

import android.support.annotation.NonNull;

import app.log.Logger;
import com.aldalin.sixgame.core.login.SnsProfileInfo;

import io.reactivex.functions.Consumer;

class BindResponseConsumer implements Consumer<Object> {
    final AccountBindPresenter presenter;
    /**
     * The bindType argument of bindAccount, returned to the view unchanged.
     */
    final String source;

    BindResponseConsumer(AccountBindPresenter presenter, String source) {
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public void accept(@NonNull Object object) {
        SnsProfileInfo info = (SnsProfileInfo)object;
        if (presenter.isViewAlive()) {
            Logger.logDebug("AccountBindPresenter", "get bindResponse suc");
            presenter.view.get().onLoginResult(info, this.source);
        }
    }
}
