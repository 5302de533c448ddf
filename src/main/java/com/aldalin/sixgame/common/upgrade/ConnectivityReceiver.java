/*
 * Listens for connectivity-change broadcasts and, when the network is no longer available, shows a
 * toast on the upgrade tip screen reached through the owning listener.
 */
package com.aldalin.sixgame.common.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.R;

class ConnectivityReceiver extends BroadcastReceiver {
    final NonWifiDownloadClickListener owner;

    ConnectivityReceiver(NonWifiDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        // Other actions are ignored, and a toast appears only when the network is lost, not when
        // it comes back.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (!CommonUtils.isNetworkAvailable(context)) {
                owner.activity.getToastHelper().showToast(R.string.network_unavailable);
            }
        }
    }
}
