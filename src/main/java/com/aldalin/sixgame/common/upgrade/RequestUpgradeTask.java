package com.aldalin.sixgame.common.upgrade;

/**
 * Asks the server for a newer version without a toast.
 */
class RequestUpgradeTask implements Runnable {
    final UpgradeManager manager;

    RequestUpgradeTask(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.requestUpgradeInfo(false);
    }
}
