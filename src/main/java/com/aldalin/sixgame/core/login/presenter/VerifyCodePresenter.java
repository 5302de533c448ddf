/*
 * Drives the verification-code screen. It sends the code, logs in with it, and fetches user info,
 * with each request running on the work scheduler and delivering to consumer classes on the main
 * thread. It also runs a 60-second countdown whose ticks CountdownConsumer converts into seconds
 * remaining. The view is held weakly and bound through its lifecycle transformer, and every public
 * method except cancelCountdown does nothing when no view is attached.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.login.view.VerifyCodeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class VerifyCodePresenter {
    /**
     * This is the only disposable the presenter keeps, because request streams end on completion
     * or through the lifecycle transformer.
     */
    private Disposable countdownDisposable = null;
    /**
     * Package-visible so that the consumer classes can call the view.
     */
    WeakReference<VerifyCodeView> viewRef;

    public VerifyCodePresenter(VerifyCodeView view) {
        viewRef = new WeakReference<>(view);
    }

    final boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void startCountdown() {
        if (!isViewAttached()) {
            return;
        }
        // Cancelling first means a repeated start restarts the countdown instead of running two
        // timers. With period 1 and no delay, the last value arrives 60 s after start and the
        // stream then completes.
        cancelCountdown();
        // emits 1..61 once per second; the consumer shows 60 minus the emitted value
        this.countdownDisposable = Observable.intervalRange(1, 61, 0, 1, TimeUnit.SECONDS, ApiUtils.timerScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().getLifecycleProvider())
                .subscribe(
                    new CountdownConsumer(this)
                );
    }

    /**
     * It is safe to call before any start or after completion, since both null and
     * already-disposed cases are skipped.
     */
    public void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public void sendVerifyCode(String phone, String password) {
        if (!isViewAttached()) {
            return;
        }
        Observable.create(new CodeResultSource(this, phone, password))
                .subscribeOn(ApiUtils.workScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().getLifecycleProvider())
                .subscribe(
                        new CodeResultConsumer(this),
                        new CodeResultErrorConsumer(this)
                );
    }

    public void loginWithCode(String phone, String password) {
        if (!isViewAttached()) {
            return;
        }
        Observable.create(new PhoneLoginSource(this, phone, password))
                .subscribeOn(ApiUtils.workScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().getLifecycleProvider())
                .subscribe(
                        new PhoneLoginResultConsumer(this),
                        new PhoneLoginErrorConsumer(this)
                );

    }

    public void fetchUserInfo(String phone, String password) {
        if (!isViewAttached()) {
            return;
        }
        // The countdown starts before the request is sent and keeps running whichever way the
        // request ends, because neither callback stops it.
        startCountdown();
        Observable.create(new CodeLoginUserInfoSource(this, phone, password))
                .subscribeOn(ApiUtils.workScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().getLifecycleProvider())
                .subscribe(
                        new CodeLoginUserInfoConsumer(this),
                        new CodeLoginUserInfoErrorConsumer(this)
                );
    }

}
