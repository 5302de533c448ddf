/*
 * Callable that hands a message to the logger and then waits up to timeout milliseconds on the
 * returned future. It yields false when the logger returns no future, or when the wait throws or
 * ends with a null result, and true otherwise.
 */
package com.kuaishou.android.vader;

import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

class SendCallable implements Callable<Boolean> {
    final VaderClient owner;
    final MessageNano message;
    final Channel channel;
    final String tag;
    final int timeout;

    SendCallable(VaderClient owner, MessageNano message, Channel channel, String tag,
                 int timeout) {
        this.owner = owner;
        this.message = message;
        this.channel = channel;
        this.tag = tag;
        this.timeout = timeout;
    }

    @Override
    public Boolean call() {
        Future<?> future = owner.handler.send(message, channel, tag);
        if (future == null) {
            return false;
        }
        Object result = owner.awaitResult(future, timeout);
        return result != null;
    }
}
