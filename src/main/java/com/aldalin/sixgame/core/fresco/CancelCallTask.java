/*
 * Runnable that CallCancelCallbacks posts to cancel its OkHttp call on the fetcher's executor.
 */
package com.aldalin.sixgame.core.fresco;

class CancelCallTask implements Runnable {

    final CallCancelCallbacks owner;

    CancelCallTask(CallCancelCallbacks owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.call.cancel();
    }
}
