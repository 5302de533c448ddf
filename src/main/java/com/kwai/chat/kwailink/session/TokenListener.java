/*
 * Relays account events to the manager's login: a loaded account calls loginWithAccount with true
 * and an updated one with false, each passing the account info through.
 */
package com.kwai.chat.kwailink.session;

import app.account.AccountInfo;
import app.account.AccountManager;

class TokenListener implements AccountManager.AccountListener {

    final SessionManager manager;

    TokenListener(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAccountLoaded(AccountInfo accountInfo) {
        manager.loginWithAccount(true, accountInfo);
    }

    @Override
    public void onAccountUpdated(AccountInfo accountInfo) {
        manager.loginWithAccount(false, accountInfo);
    }
}
