/*
 * Callable that dumps the app's default shared preferences into one string headed by a fixed
 * label, logs that string as a warning and returns it.
 */
package com.aldalin.sixgame.core.debug;

import android.preference.PreferenceManager;

import app.context.AppContext;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import java.util.concurrent.Callable;

class DumpPreferenceCallable implements Callable<String> {

    DumpPreferenceCallable(XActivity.DebugMenuAdapter outer) {
    }

    @Override
    public String call() {
        String result = CommonUtils.dumpPreferences(PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()), "default preference:");
        Logger.logWarn(result);
        return result;
    }
}
