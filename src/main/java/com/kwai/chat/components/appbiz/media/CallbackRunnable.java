/*
 * Runnable that, when run, calls refreshAllLocalMediaBucketItemList on the target it was given,
 * passing the flag captured at construction.
 */
package com.kwai.chat.components.appbiz.media;

class CallbackRunnable implements Runnable {
    final LocalMediaManager target;
    final boolean flag;

    CallbackRunnable(LocalMediaManager target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        target.refreshAllLocalMediaBucketItemList(flag);
    }

}
