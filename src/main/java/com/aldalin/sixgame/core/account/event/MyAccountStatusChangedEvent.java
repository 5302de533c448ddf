/*
 * Carries one account state transition as a pair of old and new AccountState values, both marked
 * non-null; @Keep keeps the class through code shrinking.
 */
package com.aldalin.sixgame.core.account.event;

import android.support.annotation.Keep;

import com.aldalin.sixgame.account.AccountState;

import org.jetbrains.annotations.NotNull;

@Keep
public class MyAccountStatusChangedEvent {

    @NotNull
    public AccountState oldInfo;
    @NotNull
    public AccountState newInfo;

    public MyAccountStatusChangedEvent(@NotNull AccountState oldInfo, @NotNull AccountState newInfo) {
        this.oldInfo = oldInfo;
        this.newInfo = newInfo;
    }
}
