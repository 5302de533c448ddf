/*
 * Login through the Tencent SDK: the constructor creates the SDK instance and one QqLoginListener
 * bound to this object, and startLogin hands both to Tencent.login with the chosen scope,
 * reporting as platform "qq".
 */
package app.login.qq;

import android.app.Activity;
import android.text.TextUtils;

import app.login.ThirdPartyLogin;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqLogin extends ThirdPartyLogin {
    private Tencent tencent;
    private IUiListener uiListener;
    private String scope = "get_user_info";

    public QqLogin(Activity a, String qqAppId, String qqScope) {
        super(a);
        // A null or empty scope keeps the default get_user_info.
        if (!TextUtils.isEmpty(qqScope)) {
            scope = qqScope;
        }
        tencent = Tencent.createInstance(qqAppId, a.getApplicationContext());
        uiListener = new QqLoginListener(this);
    }

    @Override
    protected void release() {
        // Drops the SDK, listener and activity references that startLogin uses; getUiListener
        // returns null afterwards.
        uiListener = null;
        tencent = null;
        activity = null;
    }


    public IUiListener getUiListener() {
        return uiListener;
    }

    @Override
    protected void startLogin() {
        tencent.login(activity, scope, uiListener);
    }

    @Override
    protected String getPlatform() {
        return "qq";
    }
}
