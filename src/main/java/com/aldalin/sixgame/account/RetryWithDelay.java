package com.aldalin.sixgame.account;

import io.reactivex.c.o;
import io.reactivex.v;

/**
 * Builds the retry chain for the visitor login. Each failure goes through RetryCombiner and then
 * RetryDelay.
 */
class RetryWithDelay implements o {
    final AccountManager2 owner;

    RetryWithDelay(AccountManager2 owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object throwableObservable) {
        v<Throwable> observable = (v<Throwable>) throwableObservable;
        // The wait comes from retryCount, not from the Integer RetryCombiner passes on.
        return observable.a(v.a(1, 3), new RetryCombiner(this))
                .a(new RetryDelay(this));
    }
}
