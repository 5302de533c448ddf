/*
 * Thread-safe counter that starts at a fixed total and counts down atomically. decrementRemaining
 * returns the new value, so Countdown(3) returns 2, 1, then 0.
 */
package com.kwai.logger.upload;

import java.util.concurrent.atomic.AtomicInteger;

public class Countdown {

    private final int total;

    private final AtomicInteger remaining = new AtomicInteger();

    public Countdown(int total) {
        remaining.set(total);
        this.total = total;
    }

    public int decrementRemaining() {
        return remaining.decrementAndGet();
    }

    public int getRemaining() {
        return remaining.get();
    }

    public int getTotal() {
        return total;
    }
}
