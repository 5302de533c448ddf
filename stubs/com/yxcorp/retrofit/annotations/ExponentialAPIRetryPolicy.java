// Stand-in for the maker's retrofit library (com.yxcorp.retrofit), which is not in the tree and is
// not fetched: marks an API method whose I/O failures are retried with growing delays.
package com.yxcorp.retrofit.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExponentialAPIRetryPolicy {
    /** Seconds added to every retry delay. */
    int initDelay() default 0;

    /** Base of the exponential part of the delay, in seconds. */
    int exponentialBase() default 2;
}
