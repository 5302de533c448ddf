package com.aldalin.sixgame.core.login;

import com.kwai.chat.components.clogic.event.EventBusProxy;
import com.kwai.chat.components.mylogger.MyLog;
import com.aldalin.sixgame.core.account.MyAccountManager;

/**
 * Refreshes the app service token from the stored pass token.
 */
public class SixgameTokenManager {

    private static SixgameTokenManager sInstance = new SixgameTokenManager();
    public static SixgameTokenManager getInstance() {
        return sInstance;
    }

    /**
     * A static lock, so all refreshes run one at a time, and token writes or kickoffs never
     * interleave.
     */
    private static final Object SERVICE_TOKEN_LOCK = new Object();

    private SixgameTokenManager() {

    }

    /**
     * Blocks on the network. Only a successful reply changes the stored tokens. An expired pass
     * token kicks the user off, and every other failure is only logged.
     */
    public void getAppServiceTokenSync() {
        MyLog.v("getAppServiceTokenSync");
        synchronized (SERVICE_TOKEN_LOCK) {
            if (MyAccountManager.getInstance().hasPassToken()) {
                LoginCommonResponse response = LoginHttpHelper.loginByPassToken();
                if (response != null) {
                    if (response.isSuccess()) {
                        // Tokens are stored before the event is posted, so listeners read the new
                        // values.
                        MyAccountManager.getInstance().setServiceTokenAndPassToken(response.getServiceToken(), response.getsSecurity(), response.getPassToken());
                        EventBusProxy.post(new ServiceTokenChangeEvent());
                    } else if (response.isPassTokenExpired()) {
                        MyLog.w("getAppServiceTokenSync", "isPassTokenExpired");
                        MyAccountManager.getInstance().kickoff(response.errorInfo.errorMsg);
                    } else {
                        MyLog.w("get app token error: " + response.errorInfo);
                    }
                } else {
                    MyLog.w("get app token error: response is null ");
                }
            } else {
                MyLog.w("get app token error: no passtoken ");
            }
        }
    }
}
