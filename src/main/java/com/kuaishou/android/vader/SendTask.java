/*
 * Fire-and-forget task that passes a message, channel and tag to the owner's logger and discards
 * the future that send returns.
 */
package com.kuaishou.android.vader;

import com.google.protobuf.nano.MessageNano;

class SendTask implements Runnable {
    final VaderClient owner;
    final MessageNano message;
    final Channel channel;
    final String tag;

    SendTask(VaderClient owner, MessageNano message, Channel channel, String tag) {
        this.owner = owner;
        this.message = message;
        this.channel = channel;
        this.tag = tag;
    }

    @Override
    public void run() {
        owner.handler.send(message, channel, tag);
    }
}
