/*
 * Loads the user's invite-code QR image for an AvatarView that is held weakly. QrCodeSource builds
 * the bitmap on the service scheduler. QrCodeConsumer or QrCodeErrorConsumer then handle the
 * result on the main thread until the view's lifecycle ends.
 */
package com.aldalin.sixgame.personal.presenter;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.personal.view2.AvatarView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class QrCodePresenter {
    WeakReference<AvatarView> view;

    public QrCodePresenter(AvatarView view) {
        this.view = new WeakReference<AvatarView>(view);
    }

    public void loadQrCode() {
        if (this.view != null && this.view.get() != null) {
            Observable.create(new QrCodeSource(this))
                    .subscribeOn(ApiUtils.observeServiceInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.get().getLifecycleProvider())
                    .subscribe(new QrCodeConsumer(this), new QrCodeErrorConsumer(this));
        }
    }
}
