/*
 * Logs in with QQ through the Tencent SDK. The constructor creates the Tencent instance and an
 * IUiListener that maps SDK results onto BaseLogin's callbacks, and _login starts the SDK login
 * with the activity and scope. A cancel reports code 0. A null response or JSON that Gson cannot
 * parse fails with -3. Parsed JSON with an empty accessToken fails with -2, and an SDK error
 * passes on its own errorCode.
 */
package com.kwai.chat.components.login.qq;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.chat.components.login.BaseLogin;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQLogin extends BaseLogin {
    private IUiListener mLoginListener;
    private Tencent mInstance;

    public static final String LOGIN_TYPE = "qq";

    public static final String SCOPE_GET_USER_INFO = "get_user_info";

    public static final String SCOPE_ALL =  "all";

    private String mScope = SCOPE_GET_USER_INFO;

    public QQLogin(Activity activity, String appid, String scope) {
        super(activity);
        // A null or empty scope keeps the default get_user_info scope.
        if (!TextUtils.isEmpty(scope)) {
            mScope = scope;
        }
        mInstance = Tencent.createInstance(appid, activity.getApplicationContext());
        mLoginListener = new IUiListener() {
            @Override
            public void onCancel() {
                onLoginCancelled(0);
            }

            @Override
            public void onComplete(Object response) {
                if (response != null) {
                    try {
                        QQLoginInfo qqLoginInfo = new Gson().fromJson(response.toString(), QQLoginInfo.class);
                        if (TextUtils.isEmpty(qqLoginInfo.accessToken)) {
                            onLoginFailed(-2);
                        } else {
                            // The access token is passed on as the auth code, and state is null
                            // because this flow has none.
                            onLoginSuccess(qqLoginInfo.accessToken, null);
                        }
                    } catch (JsonSyntaxException ex) {
                        onLoginFailed(-3);
                    }
                } else {
                    onLoginFailed(-3);
                }
            }

            @Override
            public void onError(UiError uiError) {
                onLoginFailed(uiError.errorCode);
            }
        };
    }

    @Override
    protected void _login() {
        mInstance.login(mActivity, mScope, mLoginListener);
    }

    @Override
    protected void _release() {
        // Drops the listener, the SDK instance and the activity; after this, getLoginListener
        // returns null.
        mLoginListener = null;
        mInstance = null;
        mActivity = null;
    }

    public IUiListener getLoginListener() {
        return mLoginListener;
    }

    @Override
    protected String getLoginType() {
        return LOGIN_TYPE;
    }
}
