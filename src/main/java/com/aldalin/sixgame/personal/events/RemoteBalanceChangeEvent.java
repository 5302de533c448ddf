package com.aldalin.sixgame.personal.events;

/**
 * Posted when the server reports a new balance of one kind (type 1 is the coin balance).
 */
public class RemoteBalanceChangeEvent {
    public final int type;
    public final long balance;

    public RemoteBalanceChangeEvent(int type, long balance) {
        this.type = type;
        this.balance = balance;
    }
}
