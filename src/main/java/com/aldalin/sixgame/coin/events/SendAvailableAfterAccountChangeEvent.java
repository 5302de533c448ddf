/*
 * Event carrying whether the former and current accounts were visitors and their user ids. The
 * values are set once in the constructor but stay public and mutable.
 */
package com.aldalin.sixgame.coin.events;

public class SendAvailableAfterAccountChangeEvent {
    public boolean formerVisitor;
    public boolean currentVisitor;
    public long formerUserId;
    public long currentUserId;

    public SendAvailableAfterAccountChangeEvent(boolean formerVisitor, boolean currentVisitor,
                                                long formerUserId, long currentUserId) {
        this.formerVisitor = formerVisitor;
        this.currentVisitor = currentVisitor;
        this.formerUserId = formerUserId;
        this.currentUserId = currentUserId;
    }
}
