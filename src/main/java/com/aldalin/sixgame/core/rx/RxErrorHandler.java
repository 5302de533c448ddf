/*
 * Installs a process-wide RxJava error handler that logs the message of each error RxJava cannot
 * deliver. Because setErrorHandler replaces any earlier handler, initErrorHandler must run before
 * streams start for the logging to apply.
 */
package com.aldalin.sixgame.core.rx;

import app.log.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorHandler {
    private static final String TAG = "RxErrorHandler";

    public static void initErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.logError(TAG, throwable.getMessage());
            }
        });
    }
}
