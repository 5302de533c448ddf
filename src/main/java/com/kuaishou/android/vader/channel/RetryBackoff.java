/*
 * Holds a retry delay in milliseconds that doubles after each failure up to a 10-second ceiling
 * and can be reset to its starting value.
 */
package com.kuaishou.android.vader.channel;

import java.util.concurrent.TimeUnit;

class RetryBackoff {
  private final long initialDelay;
  private long currentDelay;

  RetryBackoff(long previousDelay) {
    initialDelay = previousDelay;
    currentDelay = initialDelay;
  }

  long getCurrentDelay() {
    return currentDelay;
  }

  // Doubles the delay, capped at 10 seconds.
  void doubleDelay() {
    currentDelay *= 2;
    // Example: 3000 becomes 6000, then 10000, and stays there. A start above the cap, say 20000,
    // drops to 10000 on the first doubling.
    currentDelay = Math.min(currentDelay, TimeUnit.SECONDS.toMillis(10));
  }

  void resetDelay() {
    currentDelay = initialDelay;
  }
}
