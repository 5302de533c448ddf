/*
 * Declares the callbacks that VerifyCodePresenter uses. The countdown sends seconds left from 59
 * down, the result methods receive null on failure, and getLifecycleProvider binds each stream to
 * the view.
 */
package com.aldalin.sixgame.core.login.view;

import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.login.ServiceLoginInfo;
import com.aldalin.sixgame.core.login.SnsProfileInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface VerifyCodeView {
    void updateCountdown(long counts);
    void showCodeResult(SnsProfileInfo result);
    void showPhoneLoginResult(ServiceLoginInfo result);
    void showUserInfo(HttpErrorInfo userInfo);
    LifecycleTransformer getLifecycleProvider();
}
