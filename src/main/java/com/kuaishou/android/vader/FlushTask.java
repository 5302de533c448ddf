/*
 * Runnable that forwards a flush request to the owner's logger handler.
 */
package com.kuaishou.android.vader;

class FlushTask implements Runnable {
    final VaderClient owner;

    FlushTask(VaderClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.flush();
    }
}
