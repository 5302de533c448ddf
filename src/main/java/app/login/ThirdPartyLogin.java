/*
 * Base for a platform login: setListener stores the callback and starts the subclass's flow, and
 * the subclass reports back through reportSuccess, reportFailure or reportError, each adding its
 * platform name. Reports that arrive with no listener, such as after reset, are dropped.
 */
package app.login;

import android.app.Activity;

public abstract class ThirdPartyLogin {

    protected Activity activity;
    private LoginListener listener;

    public ThirdPartyLogin(Activity a) {
        this.activity = a;
    }

    protected abstract void startLogin();

    protected abstract void release();

    protected abstract String getPlatform();

    public void setListener(LoginListener loginListener) {
        listener = loginListener;
        // The listener is stored before startLogin runs, so a report delivered during that call
        // still reaches it.
        startLogin();
    }

    public void reportError(int errorCode) {
        if (listener != null) {
            listener.onError(getPlatform(), errorCode);
        }
    }

    public void reset() {
        listener = null;
        release();
    }

    public void reportFailure(int failureCode) {
        if (listener != null) {
            listener.onFailure(getPlatform(), failureCode);
        }
    }

    public void reportSuccess(String openId, String token) {
        if (listener != null) {
            listener.onSuccess(getPlatform(), openId, token);
        }
    }
}
