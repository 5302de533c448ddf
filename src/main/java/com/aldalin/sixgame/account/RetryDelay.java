package com.aldalin.sixgame.account;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Turns a retry into a wait that grows with the owner's attempt count, and a kept failure into
 * the error that ends the login.
 */
class RetryDelay implements Function {
    final RetryWithDelay owner;

    RetryDelay(RetryWithDelay owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object attempt) {
        if (attempt instanceof Throwable) {
            return Observable.error((Throwable) attempt);
        }
        Integer i = (Integer) attempt;
        // Five seconds per attempt made so far, e.g. after 3 attempts the wait is 15 seconds.
        final int delaySeconds = owner.owner.retryCount * 5;
        return Observable.timer((long) delaySeconds, TimeUnit.SECONDS);
    }
}
