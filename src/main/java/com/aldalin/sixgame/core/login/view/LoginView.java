/*
 * Declares the callbacks that LoginPresenter's consumers call on the main thread, where a null
 * argument means the request failed.
 */
package com.aldalin.sixgame.core.login.view;

import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.login.ServiceLoginResult;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LoginView {
    void showLoginResult(ServiceLoginResult result);
    void showUserInfo(HttpErrorInfo userInfo);
    LifecycleTransformer getLifecycleProvider();
}
