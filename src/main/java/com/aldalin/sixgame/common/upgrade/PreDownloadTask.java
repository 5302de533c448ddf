package com.aldalin.sixgame.common.upgrade;

/**
 * Starts the quiet download of the new apk and saves that it was tried.
 */
class PreDownloadTask implements Runnable {
    final UpgradeManager manager;
    final UpgradeInfo info;

    PreDownloadTask(UpgradeManager manager, UpgradeInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        UpgradeManager.preDownload(info);
        manager.saveUpgradeInfo(info);
    }
}
