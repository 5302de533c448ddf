package com.aldalin.sixgame.personal.events;

/**
 * Posted when the invite code of the current user has been loaded from the server.
 */
public class InviteCodeUpdateEvent {
    public final String inviteCode;

    public InviteCodeUpdateEvent(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
