/*
 * Receives the result of a third-party login started from the account binding screen and, on
 * success, may ask the screen's presenter to bind the returned account. Every callback ends by
 * setting the activity's pendingSnsLogin to an empty string, so no login is marked as pending
 * afterwards.
 */
package com.aldalin.sixgame.personal.ui;

import app.context.AppContext;
import app.log.Logger;
import app.login.LoginListener;
import app.toast.ToastUtils;

import com.aldalin.sixgame.R;

class AccountBindSnsListener implements LoginListener {
    final AccountBindActivity activity;

    AccountBindSnsListener(AccountBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(String snsChannel, int errorCode) {
        Logger.logDebug("AccountBindActivity", "fail");
        // An error shows a short failure toast; a failure, handled below, only logs before
        // clearing.
        ToastUtils.showShortText(AppContext.getContext().getResources().getString(R.string.login_sns_fail));
        this.activity.pendingSnsLogin = "";
    }

    @Override
    public void onFailure(String snsChannel, int errorCode) {
        Logger.logDebug("AccountBindActivity", "cancel");
        this.activity.pendingSnsLogin = "";
    }

    @Override
    public void onSuccess(String snsChannel, String openId, String accessToken) {
        byte channelIndex = -1;
        // Each case label is confirmed with equals, so a different channel whose hash collides
        // still leaves channelIndex at -1.
        switch(snsChannel.hashCode()) {
            case -791770330:
                if (snsChannel.equals("wechat")) {
                    channelIndex = 1;
                }
                break;
            case 3616:
                if (snsChannel.equals("qq")) {
                    channelIndex = 0;
                }
        }

        // Only index 1, set for wechat, leads to binding, with openId and the type WECHAT; qq and
        // unknown channels bind nothing.
        if (channelIndex != 0 && channelIndex == 1) {
            Logger.logDebug("AccountBindActivity", "we_chat success");
            this.activity.presenter.bindAccount(openId, "WECHAT");
        }

        this.activity.pendingSnsLogin = "";
    }
}
