/*
 * Carries a money tree award amount in a single public, mutable field.
 */
package com.aldalin.sixgame.task.event;

public class MoneyTreeAwardPushEvent {

    public long amount;

    public MoneyTreeAwardPushEvent(long amount) {
        this.amount = amount;
    }

}
