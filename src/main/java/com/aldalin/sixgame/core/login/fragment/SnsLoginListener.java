/*
 * Callback shared by LoginSNSFragment's QQ and WeChat helpers that writes the outcome back into
 * the fragment's package-private state. Errors and cancellations both clear loginInProgress and
 * loginSource and hide the loading indicator; only errors show a toast. A success forwards the
 * token to the presenter under a platform label and stores it in snsUserId, which stops onResume
 * from hiding the loading indicator early.
 */
package com.aldalin.sixgame.core.login.fragment;

import app.context.AppContext;
import app.log.Logger;
import app.login.LoginListener;
import app.toast.ToastUtils;

import com.aldalin.sixgame.R;

class SnsLoginListener implements LoginListener {
    final LoginSNSFragment fragment;

    SnsLoginListener(LoginSNSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String platform, int code) {
        Logger.logDebug("loginSNSFragment", "fail");
        // The error code appears only in the log line; the toast uses the generic failure text.
        Logger.logError(AppContext.getContext().getResources().getString(R.string.login_sns_fail_with_code, new Object[]{code}));
        ToastUtils.showShortText(AppContext.getContext().getResources().getString(R.string.login_sns_fail));
        this.fragment.loginInProgress = false;
        this.fragment.loginSource = 0;
        this.fragment.getBaseActivity().getLoadingHelper().hideLoading();
    }

    @Override
    public void onFailure(String platform, int code) {
        Logger.logDebug("loginSNSFragment", "cancel");
        this.fragment.loginInProgress = false;
        this.fragment.loginSource = 0;
        this.fragment.getBaseActivity().getLoadingHelper().hideLoading();
    }

    @Override
    public void onSuccess(String platform, String token, String extra) {
        Logger.logDebug("loginSNSFragment", "suc");
        // Only "qq" and "wechat" reach the presenter; for any other platform string, loginSource
        // and snsUserId are still updated below.
        switch (platform) {
            case "qq":
                this.fragment.presenter.loginWithThirdParty(token, "QQ");
                break;
            case "wechat":
                this.fragment.presenter.loginWithThirdParty(token, "WeChat");
                break;
            default:
                break;
        }
        this.fragment.loginSource = 0;
        this.fragment.snsUserId = token;
    }
}
