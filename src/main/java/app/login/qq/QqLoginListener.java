/*
 * Turns Tencent SDK callbacks into reports on the owning QqLogin: a completed response is parsed
 * with Gson into QqLoginResult, cancellation becomes reportFailure(0) and SDK errors pass their
 * own code to reportError.
 */
package app.login.qq;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {
    final QqLogin login;

    QqLoginListener(QqLogin login) {
        this.login = login;
    }

    @Override
    public void onComplete(Object response) {
        // Error -2 means the parsed access token is null or empty; -3 means the response is null
        // or isn't valid JSON.
        if (response != null) {
            try {
                QqLoginResult result = new Gson().fromJson(response.toString(),
                        QqLoginResult.class);
                if (TextUtils.isEmpty(result.accessToken)) {
                    login.reportError(-2);
                } else {
                    login.reportSuccess(result.accessToken, null);
                }
            } catch (JsonSyntaxException e) {
                login.reportError(-3);
            }
        } else {
            login.reportError(-3);
        }
    }

    @Override
    public void onError(UiError uiError) {
        login.reportError(uiError.errorCode);
    }

    @Override
    public void onCancel() {
        login.reportFailure(0);
    }
}
