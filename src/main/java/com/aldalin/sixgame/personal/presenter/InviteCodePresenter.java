/*
 * Handles the invite screen for an AvatarStateView that is held weakly. submitInviteCode sends a
 * typed code through SubmitInviteCodeSource and reports the outcome via showUserState.
 * loadInviteQrCode builds a QR bitmap of the user's invite code through InviteQrCodeSource and
 * shows it via showAvatar. Both run their source on the service scheduler, deliver on the main
 * thread and stop with the view's lifecycle.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.personal.view2.AvatarStateView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class InviteCodePresenter {
    WeakReference<AvatarStateView> view;

    public InviteCodePresenter(AvatarStateView view) {
        this.view = new WeakReference<AvatarStateView>(view);
    }

    // Result codes passed on to the view instead of failing the request
    boolean isInviteSuccessCode(int resultCode) {
        // For example, 70100 and 70305 pass, while 70300 and 70310 do not. SubmitInviteCodeSource
        // uses this to decide whether a failed response is emitted or turned into an error.
        return resultCode == 70100 || resultCode >= 70301 && resultCode <= 70309;
    }

    @SuppressLint({"CheckResult"})
    public void submitInviteCode(String code) {
        // Nothing is sent if the view is already gone. loadInviteQrCode uses the same guard.
        if (this.view != null && this.view.get() != null) {
            Observable.create(new SubmitInviteCodeSource(this, code))
                    .subscribeOn(ApiUtils.observeServiceInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.get().getLifecycleProvider())
                    .subscribe(new SubmitInviteCodeConsumer(this), new SubmitInviteCodeErrorConsumer(this));
        }

    }

    public void loadInviteQrCode() {
        if (this.view != null && this.view.get() != null) {
            Observable.create(new InviteQrCodeSource(this))
                    .subscribeOn(ApiUtils.observeServiceInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.get().getLifecycleProvider())
                    .subscribe(new InviteQrCodeConsumer(this), new InviteQrCodeErrorConsumer(this));
        }
    }
}
