/*
 * Handles the cancel button on the upgrade tip screen: marks the upgrade info as cancelled by the
 * user, persists it, then closes the screen.
 */
package com.aldalin.sixgame.common.upgrade;

import android.view.View;

class CancelUpgradeListener implements View.OnClickListener {
    final UpgradeTipActivity activity;

    CancelUpgradeListener(UpgradeTipActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.upgradeInfo.setCancelByUser(true);
        UpgradeManager.getInstance().saveUpgradeInfo(activity.upgradeInfo);
        activity.finish();
    }
}
