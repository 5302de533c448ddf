/*
 * Error callback for loadInviteQrCode that only logs the throwable's message. The view is not
 * notified, and the presenter argument is not kept.
 */
package com.aldalin.sixgame.personal.presenter;

import app.log.Logger;

import io.reactivex.functions.Consumer;

class InviteQrCodeErrorConsumer implements Consumer {
    InviteQrCodeErrorConsumer(InviteCodePresenter presenter) {
    }

    @Override
    public void accept(Object throwable) {
        Throwable tr = (Throwable)throwable;
        Logger.logError(tr.getMessage());
    }
}
