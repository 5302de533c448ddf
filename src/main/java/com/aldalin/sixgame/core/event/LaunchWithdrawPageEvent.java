/*
 * Event with public fields for an account group key, a providers string and an available amount
 * held as a long.
 */
package com.aldalin.sixgame.core.event;

public class LaunchWithdrawPageEvent {

    public LaunchWithdrawPageEvent(String accountGroupKey, String providers, long availableAmount) {
        this.accountGroupKey = accountGroupKey;
        this.providers = providers;
        this.availableAmount = availableAmount;
    }

    public String accountGroupKey;
    public String providers;
    public long availableAmount;
}
