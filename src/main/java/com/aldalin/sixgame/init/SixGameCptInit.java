/*
 * ICptInit implementation whose only work is starting the download service when the app first
 * becomes visible; the other lifecycle hooks do nothing.
 */
package com.aldalin.sixgame.init;

import com.aldalin.sixgame.common.downloadmanager.AppDownloadManager;
import com.aldalin.sixgame.core.init.ICptInit;

public class SixGameCptInit implements ICptInit {

    @Override
    public void mainProcessInit() {

    }

    @Override
    public void mainProcessInitAsync() {

    }

    @Override
    public void mainProcessInitWhenHasLoginAccount() {

    }

    @Override
    public void mainProcessInitWhenHasVisitorAccount() {

    }

    @Override
    public void appFirstVisibleInit() {
        // Running here rather than in mainProcessInit means the download service starts only once
        // the app is first visible.
        AppDownloadManager.getInstance().startDownloadService();
    }

    @Override
    public void nonMainProcessInit() {

    }

    @Override
    public void nonMainProcessInitAsync() {

    }
}
