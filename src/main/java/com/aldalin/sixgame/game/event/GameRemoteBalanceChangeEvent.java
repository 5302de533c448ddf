/*
 * Carries a balance type code and a long balance amount in public fields, for handlers that filter
 * on the type.
 */
package com.aldalin.sixgame.game.event;

public class GameRemoteBalanceChangeEvent {
    public long balance;
    public int type;

    public GameRemoteBalanceChangeEvent(int type, long balance) {
        this.type = type;
        this.balance = balance;
    }
}
