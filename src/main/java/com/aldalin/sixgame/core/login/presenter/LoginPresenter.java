/*
 * Starts login requests for a LoginView. Each public method wraps a source in Observable.create,
 * runs it on ApiUtils.workScheduler(), delivers results on the Android main thread, binds the
 * stream to the view's lifecycle transformer, and routes the outcome to consumer classes that call
 * back into the view. A call made when no view is alive starts nothing.
 */
package com.aldalin.sixgame.core.login.presenter;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.login.view.LoginView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class LoginPresenter {
    /**
     * Held weakly so pending requests do not keep the view alive; package-visible because the
     * consumers read it.
     */
    WeakReference<LoginView> viewRef;

    public LoginPresenter(LoginView view) {
        viewRef = new WeakReference<>(view);
    }

    final boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void loginWithThirdParty(String token, String loginType) {
        if (!isViewAttached()) {
            return;
        }
        // LoginSource uses loginType to choose the LoginApi call and passes the token through
        // unchanged.
        Observable.create(new LoginSource(this, loginType, token))
                .subscribeOn(ApiUtils.workScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().getLifecycleProvider())
                .subscribe(
                        new LoginResultConsumer(this),
                        new LoginErrorConsumer(this)
                );
    }

    public void loginWithPhone(String phone, String password) {
        if (!isViewAttached()) {
            return;
        }
        Observable.create(new PasswordLoginUserInfoSource(this, phone, password))
                .subscribeOn(ApiUtils.workScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().getLifecycleProvider())
                .subscribe(
                        new PasswordLoginUserInfoConsumer(this),
                        new PasswordLoginUserInfoErrorConsumer(this)
                );
    }
}
