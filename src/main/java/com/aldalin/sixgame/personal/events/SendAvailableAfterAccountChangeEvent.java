package com.aldalin.sixgame.personal.events;

/**
 * An account change that is applied once the link is connected for the new user.
 */
public class SendAvailableAfterAccountChangeEvent {
    public final boolean formerVisitor;
    public final boolean currentVisitor;
    public final long formerUserId;
    public final long currentUserId;

    public SendAvailableAfterAccountChangeEvent(boolean formerVisitor, boolean currentVisitor,
                                                long formerUserId, long currentUserId) {
        this.formerVisitor = formerVisitor;
        this.currentVisitor = currentVisitor;
        this.formerUserId = formerUserId;
        this.currentUserId = currentUserId;
    }
}
