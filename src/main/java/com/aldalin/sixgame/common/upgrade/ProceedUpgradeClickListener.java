/*
 * Handles the upgrade button: unless the screen says to skip, it starts the download and closes
 * the screen when non-Wi-Fi download is permitted, and otherwise asks for non-Wi-Fi confirmation.
 */
package com.aldalin.sixgame.common.upgrade;

import android.view.View;

class ProceedUpgradeClickListener implements View.OnClickListener {

    final UpgradeTipActivity activity;

    ProceedUpgradeClickListener(UpgradeTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shouldSkipDownload()) {
            return;
        }
        if (activity.upgradeInfo.isNonWifiDownloadPermit()) {
            activity.startDownload();
            activity.finish();
        } else {
            activity.showNonWifiConfirm();
        }
    }
}
