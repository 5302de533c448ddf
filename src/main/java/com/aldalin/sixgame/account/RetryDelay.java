package com.aldalin.sixgame.account;

import io.reactivex.c.o;
import io.reactivex.v;

import java.util.concurrent.TimeUnit;

/**
 * Turns a retry into a wait that grows with the owner's attempt count.
 */
class RetryDelay implements o {
    final RetryWithDelay owner;

    RetryDelay(RetryWithDelay owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object attempt) {
        Integer i = (Integer) attempt;
        // Five seconds per attempt made so far, e.g. after 3 attempts the wait is 15 seconds.
        final int delaySeconds = owner.owner.retryCount * 5;
        return v.a((long) delaySeconds, TimeUnit.SECONDS);
    }
}
