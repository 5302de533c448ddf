/*
 * Task that calls cancelByTag on the owner's logger with the stored tag.
 */
package com.kuaishou.android.vader;

class SetTagTask implements Runnable {
    final VaderClient owner;
    final String tag;

    SetTagTask(VaderClient owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void run() {
        owner.handler.cancelByTag(tag);
    }
}
