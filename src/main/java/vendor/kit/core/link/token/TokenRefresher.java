package vendor.kit.core.link.token;

import app.account.AccountManager;

import com.kwai.chat.kwailink.service.LinkServiceBinder;

/**
 * Before the link (re)opens: when it holds no service token, asks the app for one.
 */
public final class TokenRefresher {

    private static final TokenRefresher INSTANCE = new TokenRefresher();

    private TokenRefresher() {
    }

    public static TokenRefresher getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            LinkServiceBinder.getInstance().notifyGetServiceToken();
        }
    }
}
