/*
 * Error callback for QrCodePresenter that only logs the throwable's message. The presenter
 * argument is not kept.
 */
package com.aldalin.sixgame.personal.presenter;

import app.log.Logger;

import io.reactivex.functions.Consumer;

class QrCodeErrorConsumer implements Consumer {
    QrCodeErrorConsumer(QrCodePresenter presenter) {
    }

    @Override
    public void accept(Object throwable) {
        Throwable tr = (Throwable)throwable;
        Logger.logError(tr.getMessage());
    }
}
