/*
 * Declares a LifecycleTransformer getter plus methods taking an SNS bind response, two failure
 * cases keyed by snsType, and bind info.
 */
package com.aldalin.sixgame.personal.bridge;

import com.aldalin.sixgame.core.login.BindInfoResponse;
import com.aldalin.sixgame.core.login.BindSnsResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IAccountBindBridge {

    LifecycleTransformer bindLifecycle();

    void snsBind(BindSnsResponse info, String snsType);

    void snsBindFailClientException(String snsType);

    void snsBindFailNoAccessToken(String snsType);

    void getSnsBindInfo(BindInfoResponse info);
}
