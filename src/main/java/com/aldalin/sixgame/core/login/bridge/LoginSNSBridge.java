/*
 * Callback contract a view implements so LoginSnsPresenter can tie its streams to the view's
 * lifecycle and receive SNS login and SMS results.
 */
package com.aldalin.sixgame.core.login.bridge;

import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.login.LoginBySnsResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LoginSNSBridge {
    LifecycleTransformer bindUntilEvent();
    void loginBySnsResponse(LoginBySnsResponse response);
    void sendSmsCodeSuccess(HttpErrorInfo httpErrorInfo);
}
