/*
 * Starts a guest login through its owner when a connectivity broadcast arrives, the network is
 * available and the account manager reports that the user is not logged in.
 */
package com.aldalin.sixgame.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ui.resids.CommonUtils;

class ConnectivityReceiver extends BroadcastReceiver {
    final AccountManager owner;

    ConnectivityReceiver(AccountManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (CommonUtils.isNetworkAvailable(context)) {
                AccountManager accountManager2 = AccountManager.getInstance();
                // getInstance returns the same singleton that created this receiver, so this
                // checks the owner's own state.
                if (!accountManager2.isLoggedIn()) {
                    owner.loginVisitorWithRetry();
                }
            }
        }
    }
}
