/*
 * Success callback for InviteCodePresenter.loadInviteQrCode. It casts the emitted item to a Bitmap
 * and passes it to the view's showAvatar while the weak view is still set.
 */
package com.aldalin.sixgame.personal.presenter;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

class InviteQrCodeConsumer implements Consumer {
    final InviteCodePresenter presenter;

    InviteQrCodeConsumer(InviteCodePresenter presenter) {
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
