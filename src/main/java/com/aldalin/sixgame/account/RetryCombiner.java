package com.aldalin.sixgame.account;

import io.reactivex.functions.BiFunction;

/**
 * Keeps only the paired Integer while retries are left; after the third it keeps the failure.
 */
class RetryCombiner implements BiFunction {
    RetryCombiner(RetryWithDelay owner) {
    }

    @Override
    public Object apply(Object throwable, Object integer) {
        Throwable t = (Throwable) throwable;
        Integer i = (Integer) integer;
        return i > 3 ? t : i;
    }
}
