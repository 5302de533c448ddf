/*
 * Refreshes the app's service token by exchanging the stored pass token through
 * LoginHttpHelper.loginByPassToken, then writes the returned tokens back to MyAccountManager. A
 * single eagerly created instance serves all callers. A class-wide lock makes concurrent refreshes
 * run one after another, so two threads cannot both post and overwrite each other's tokens.
 */
package com.aldalin.sixgame.core.login;

import app.eventbus.EventBusHelper;
import app.log.Logger;
import com.aldalin.sixgame.core.account.MyAccountManager;

public class SixgameTokenManager {

    private static SixgameTokenManager sInstance = new SixgameTokenManager();
    public static SixgameTokenManager getInstance() {
        return sInstance;
    }

    private static final Object SERVICE_TOKEN_LOCK = new Object();

    private SixgameTokenManager() {

    }

    /**
     * Blocks the calling thread for the network round trip. On success it stores the service
     * token, security value and pass token, then posts ServiceTokenChangeEvent. On an expired pass
     * token it kicks the account off with the server's message. Any other outcome only logs a
     * warning.
     */
    public void getAppServiceTokenSync() {
        Logger.logVerbose("getAppServiceTokenSync");
        synchronized (SERVICE_TOKEN_LOCK) {
            if (MyAccountManager.getInstance().hasPassToken()) {
                LoginCommonResponse response = LoginHttpHelper.loginByPassToken();
                if (response != null) {
                    if (response.isSuccess()) {
                        MyAccountManager.getInstance().setServiceTokenAndPassToken(response.getServiceToken(), response.getsSecurity(), response.getPassToken());
                        EventBusHelper.post(new ServiceTokenChangeEvent());
                    } else if (response.isPassTokenExpired()) {
                        Logger.logWarn("getAppServiceTokenSync", "isPassTokenExpired");
                        MyAccountManager.getInstance().kickoff(response.errorInfo.errorMsg);
                    } else {
                        Logger.logWarn("get app token error: " + response.errorInfo);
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
