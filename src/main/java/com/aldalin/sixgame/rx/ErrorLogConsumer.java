package com.aldalin.sixgame.rx;

import app.log.Logger;

import io.reactivex.functions.Consumer;

/**
 * Logs errors that reach the global RxJava error handler.
 */
final class ErrorLogConsumer implements Consumer {

    @Override
    public void accept(Object error) {
        // As the RxJava error handler it receives Throwables, so this cast holds.
        Throwable e = (Throwable) error;
        Logger.logError("RxErrorHandler", e.getMessage());
    }
}
