/*
 * Callback contract for a verification-code view: it supplies a lifecycle transformer for binding
 * streams and receives login, phone-binding, SMS-send and waiting-time results.
 */
package com.aldalin.sixgame.core.login.bridge;

import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.login.BindSnsResponse;
import com.aldalin.sixgame.core.login.LoginCommonResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface VerifyCodeBridge {
    LifecycleTransformer bindUntilEvent();

    void loginSuccess(LoginCommonResponse response);

    void bindPhone(BindSnsResponse bindSnsResponse);

    void sendSmsCodeSuccess(HttpErrorInfo httpErrorInfo);

    void updateWaitingTime(long waitingTime);
}
