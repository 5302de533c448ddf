/*
 * Runnable whose run does nothing; NamedThreadFactory uses it in place of a null task.
 */
package com.kuaishou.android.vader.concurrent;

class NoopRunnable implements Runnable {

    @Override
    public void run() {
        // do nothing;
    }
}
