/*
 * Success callback for QrCodePresenter.loadQrCode. It casts the emitted item to a Bitmap and shows
 * it through the view's showAvatar if the weak view is still set.
 */
package com.aldalin.sixgame.personal.presenter;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

class QrCodeConsumer implements Consumer {
    final QrCodePresenter presenter;

    QrCodeConsumer(QrCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object bitmap) {
        Bitmap b = (Bitmap) bitmap;
        if (this.presenter.view != null && this.presenter.view.get() != null) {
            this.presenter.view.get().showAvatar(b);
        }

    }
}
