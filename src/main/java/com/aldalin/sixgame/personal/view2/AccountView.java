/*
 * Callbacks a login screen implements: it receives bind info, then a login result carrying a
 * profile or an error message, and it supplies a lifecycle transformer.
 */
package com.aldalin.sixgame.personal.view2;

import com.aldalin.sixgame.core.login.SnsProfileInfo;
import com.aldalin.sixgame.core.login.UserBindInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface AccountView {

    void setLoginCallback(UserBindInfo bindInfo);

    void onLoginResult(SnsProfileInfo profileInfo, String errorMessage);

    LifecycleTransformer getLifecycleProvider();
}
