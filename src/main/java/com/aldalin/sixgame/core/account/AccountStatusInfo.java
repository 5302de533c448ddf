/*
 * Holds a user id and a visitor flag as a value object that is compared and hashed on both fields.
 * A fresh or cleared instance is a visitor with id 0, and so is not valid.
 */
package com.aldalin.sixgame.core.account;

import android.support.annotation.Nullable;

public class AccountStatusInfo {
    private long userId = 0L;
    private boolean isVisitor = true;

    public void clearStatus() {
        userId = 0L;
        isVisitor = true;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof AccountStatusInfo) {
            AccountStatusInfo other = (AccountStatusInfo) obj;
            return this.userId == other.userId && this.isVisitor == other.isVisitor;
        }

        return false;

    }

    public long getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Folds the high and low 32 bits of userId together. For example, with userId 1 and not a
        // visitor: 31*17=527, plus 1 gives 528, times 31 gives 16368, plus 0 gives 16368; as a
        // visitor the result is 16369.
        result = 31 * result + (int) (userId ^ (userId >>> 32));
        result = 31 * result + (isVisitor ? 1 : 0);
        return result;
    }

    public boolean isValid() {
        // Checks only the id, so the visitor flag has no effect, and zero or negative ids are
        // invalid.
        return userId > 0;
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }
}
