/*
 * Adapts the ad SDK's logger interface to the app's Logger, which AdsManager installs through
 * Log.setLogger. Each of the five level methods forwards to the matching app log level, prefixing
 * the SDK tag with "MyAdsMgr" so all ad output shares one tag prefix.
 */
package com.aldalin.sixgame.core.advertisement;

import app.log.Logger;

import com.kwai.allin.ad.base.Log;

class AdsLogger implements Log.Logger {
    @Override
    public void d(String tag, String msg) {
        Logger.logDebug("MyAdsMgr" + tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Logger.logError("MyAdsMgr" + tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Logger.logInfo("MyAdsMgr" + tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Logger.logVerbose("MyAdsMgr" + tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Logger.logWarn("MyAdsMgr" + tag, msg);
    }
}
