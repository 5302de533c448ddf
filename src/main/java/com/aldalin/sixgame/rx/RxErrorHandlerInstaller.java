package com.aldalin.sixgame.rx;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Installs the global RxJava error handler.
 */
public class RxErrorHandlerInstaller {

    /**
     * Replaces any earlier global handler; undeliverable errors are then logged instead of
     * crashing.
     */
    public static void install() {
        RxJavaPlugins.setErrorHandler(new ErrorLogConsumer());
    }
}
