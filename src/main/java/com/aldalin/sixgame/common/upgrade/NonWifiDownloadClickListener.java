/*
 * Handles the download button shown when not on Wi-Fi: it returns early for two tip types or when
 * the screen says to skip, registers a connectivity receiver once, then starts the download.
 */
package com.aldalin.sixgame.common.upgrade;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.common.downloadmanager.DownloadStatus;

class NonWifiDownloadClickListener implements View.OnClickListener {
    final UpgradeTipActivity activity;

    NonWifiDownloadClickListener(UpgradeTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DownloadStatus.isType1Or2(activity.tipType)) {
            return;
        }
        if (activity.shouldSkipDownload()) {
            return;
        }
        // The receiver is created and registered only while the activity's field is null, so
        // repeated clicks do not register duplicates.
        if (activity.connectivityReceiver == null) {
            activity.connectivityReceiver = new ConnectivityReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            SystemUtils.registerReceiverSafely(activity, activity.connectivityReceiver, filter);
        }

        activity.startDownload();

    }
}
