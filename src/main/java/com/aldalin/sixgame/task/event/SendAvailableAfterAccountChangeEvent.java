/*
 * Carries both sides of an account switch: whether the previous and the current account were
 * visitor accounts, and the two account ids. All four values are public, mutable fields that the
 * constructor sets once.
 */
package com.aldalin.sixgame.task.event;

public class SendAvailableAfterAccountChangeEvent {

    public boolean formerVisitor; // 之前的账号是否游客账号

    public boolean currentVisitor; // 当前账号是否游客账号

    public long formerUserId; // 之前的账号id

    public long currentUserId; // 当前账号id

    public SendAvailableAfterAccountChangeEvent(boolean formerVisitor, boolean currentVisitor, long formerUserId,
            long currentUserId) {
        this.formerVisitor = formerVisitor;
        this.currentVisitor = currentVisitor;
        this.formerUserId = formerUserId;
        this.currentUserId = currentUserId;
    }

}
