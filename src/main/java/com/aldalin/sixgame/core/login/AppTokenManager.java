/*
 * Exchanges the stored pass token for fresh service credentials through LoginApi.loginByPassToken
 * and writes them into AccountManager. One eagerly created instance is shared, and every exchange
 * runs under a single static lock. On success the tokens are stored and then a
 * ServiceTokenChangeEvent is posted. A failure carrying the pass-token-expired error code calls
 * AccountManager.onKickOff with the server message, and every other failure is only logged.
 */
package com.aldalin.sixgame.core.login;

import app.eventbus.EventBusHelper;
import app.log.Logger;

import com.aldalin.sixgame.account.AccountManager;

public class AppTokenManager {

    private static final Object lock = new Object();

    private static AppTokenManager instance = new AppTokenManager();

    private AppTokenManager() {

    }

    public static AppTokenManager getInstance() {
        return instance;
    }

    public void refreshAppServiceToken() {
        Logger.logVerbose("getAppServiceTokenSync");

        // The lock is held across the blocking network call, so a second caller waits for the
        // first exchange to finish and then runs its own exchange with whatever pass token is
        // stored by then.
        synchronized (lock) {
            if (AccountManager.getInstance().hasPassToken()) {
                ServiceLoginInfo serviceLoginInfo = LoginApi.loginByPassToken();

                if (serviceLoginInfo != null) {
                    if (serviceLoginInfo.isSuccess()) {
                        // Tokens are stored before the event is posted, so subscribers reading
                        // AccountManager see the new values.
                        AccountManager.getInstance().updateTokens(serviceLoginInfo.getServiceToken(),
                                serviceLoginInfo.getSsecurity(), serviceLoginInfo.getPassToken());

                        EventBusHelper.post(new ServiceTokenChangeEvent());
                    } else {
                        boolean isPassTokenExpired = (serviceLoginInfo.getErrorCode() == 100110033);

                        // 是否是passtoken过期
                        if (isPassTokenExpired ) {
                            Logger.logTagged("getAppServiceTokenSync", "isPassTokenExpired");
                            AccountManager.getInstance().onKickOff(serviceLoginInfo.getErrorMsg());
                        } else {
                            Logger.logWarn("get app token error: " + serviceLoginInfo.getErrorMsg());
                        }
                    }
                } else {
                    Logger.logWarn("get app token error: response is null ");
                }

            } else {
                Logger.logWarn("get app token error: no passtoken ");
            }
        }
    }

}
