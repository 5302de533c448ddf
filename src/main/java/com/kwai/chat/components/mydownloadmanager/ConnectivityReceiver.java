/*
 * Listens for connectivity-change broadcasts and tells the owning MyDownloadService when a network
 * is available. Null intents, other actions and changes that leave no network are ignored.
 */
package com.kwai.chat.components.mydownloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ui.resids.CommonUtils;
import app.log.LogControl;
import app.log.Logger;

class ConnectivityReceiver extends BroadcastReceiver {

    final MyDownloadService service;

    ConnectivityReceiver(MyDownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Losing the network triggers nothing here; only a change that ends with a network
            // available notifies the service.
            if (CommonUtils.isNetworkAvailable(context)) {
                if (LogControl.getTraceEnabled("log_control_mydownloadmanager")) {
                    Logger.logDebug("", "connectivity changed, has network");
                }
                service.onNetworkAvailable();
            }
        }
    }

}
