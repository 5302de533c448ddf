/*
 * A snapshot of an account as a user id and a visitor flag. AccountManager keeps two of them and
 * copies one into the other before each change, so events carry both the before and the after. The
 * defaults and reset() both give (0, visitor), which hasUserId reports as no user.
 */
package com.aldalin.sixgame.account;

import android.support.annotation.Nullable;

public class AccountState {
    private long userId = 0;
    private boolean visitor = true;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public boolean hasUserId() {
        return userId > 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o instanceof AccountState) {
            AccountState accountState = (AccountState) o;
            return userId == accountState.userId && (visitor == accountState.visitor);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        // XOR of the high and low halves folds the 64-bit id into an int. The hash uses the same
        // two fields that equals compares.
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (visitor ? 1 : 0);
        return result;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    public void reset() {
        userId = 0;
        visitor = true;
    }
}
