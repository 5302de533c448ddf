/*
 * Drops cached requests whose packet id equals the given packet's id, reporting failure code -1000
 * to each matching listener, and prunes null or data-less entries on the way.
 */
package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.Iterator;

class RemovePendingTask implements Runnable{

    final PacketData data;
    final SessionManager manager;

    RemovePendingTask(SessionManager manager, PacketData data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void run() {
        // Removal goes through the iterator so the scan can continue; every match is removed, not
        // only the first.
        for (Iterator<PendingPacket> i = manager.cachedRequests.iterator(); i.hasNext(); ) {
            PendingPacket el = i.next();
            if (el == null || el.getPacketData() == null) {
                i.remove();
                continue;
            }

            if (data.getID() == el.getPacketId()) {
                if (el.getListener() != null)
                    el.getListener().onFailed(-1000, null);
                i.remove();
            }
        }
    }
}
