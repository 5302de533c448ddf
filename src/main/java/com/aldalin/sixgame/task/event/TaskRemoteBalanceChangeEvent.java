/*
 * Carries an integer change type together with a long balance, both as public fields.
 */
package com.aldalin.sixgame.task.event;

public class TaskRemoteBalanceChangeEvent {

    public int type;

    public long balance;

    public TaskRemoteBalanceChangeEvent(int type, long balance) {
        this.type = type;
        this.balance = balance;
    }

}
