package com.aldalin.sixgame.account;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Builds the retry chain for the visitor login. Each failure goes through RetryCombiner and then
 * RetryDelay.
 */
class RetryWithDelay implements Function {
    final AccountManager owner;

    RetryWithDelay(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object throwableObservable) {
        Observable<Throwable> observable = (Observable<Throwable>) throwableObservable;
        // The wait comes from retryCount, not from the Integer RetryCombiner passes on. Three
        // retries; the fourth failure is passed on as the error.
        return observable.zipWith(Observable.range(1, 4), new RetryCombiner(this))
                .flatMap(new RetryDelay(this));
    }
}
