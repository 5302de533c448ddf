/*
 * Callable that reads a string from PreferenceUtils.getPreference(), logs it as a warning and
 * returns it; the adapter argument is ignored.
 */
package com.aldalin.sixgame.core.debug;

import app.prefs.PreferenceUtils;
import app.log.Logger;

import java.util.concurrent.Callable;

class LogPathCallable implements Callable<String> {

    LogPathCallable(XActivity.DebugMenuAdapter outer) {
    }

    @Override
    public String call() {
        String result = PreferenceUtils.getPreference();
        Logger.logWarn(result);
        return result;
    }
}
