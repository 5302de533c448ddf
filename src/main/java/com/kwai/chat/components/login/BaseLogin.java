/*
 * Base class for third-party login flows. login stores the listener first and then calls the
 * subclass's _login. The subclass reports the outcome through onLoginCancelled, onLoginFailed or
 * onLoginSuccess, and each one forwards to the listener tagged with getLoginType(). release clears
 * the listener before _release, so any callback that arrives later is dropped.
 */
package com.kwai.chat.components.login;

import android.app.Activity;

public abstract class BaseLogin {
    protected Activity mActivity;
    private OnLoginListener mLoginListener;

    public BaseLogin(Activity activity) {
        mActivity = activity;
    }

    public void login(OnLoginListener loginListener) {
        mLoginListener = loginListener;
        _login();
    }

    protected void onLoginCancelled(int errorCode) {
        if (mLoginListener != null) {
            mLoginListener.onLoginCancelled(getLoginType(), errorCode);
        }
    }

    protected void onLoginFailed(int errorCode) {
        if (mLoginListener != null) {
            mLoginListener.onLoginFailed(getLoginType(), errorCode);
        }
    }

    protected void onLoginSuccess(String authCode, String state) {
        if (mLoginListener != null) {
            mLoginListener.onLoginSuccess(getLoginType(), authCode, state);
        }
    }

    public void release() {
        mLoginListener = null;
        _release();
    }

    protected abstract void _login();
    protected abstract void _release();
    protected abstract String getLoginType();

}
