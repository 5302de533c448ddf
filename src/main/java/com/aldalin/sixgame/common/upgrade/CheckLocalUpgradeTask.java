package com.aldalin.sixgame.common.upgrade;

/**
 * Loads the saved upgrade info once, then lets the next check run.
 */
class CheckLocalUpgradeTask implements Runnable {
    final UpgradeManager manager;

    CheckLocalUpgradeTask(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.checkLocalUpgradeInfo();
        } finally {
            manager.checkRunning = false;
        }
    }
}
