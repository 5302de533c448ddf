package com.aldalin.sixgame.core.badge;

/**
 * Posted by BadgeManager.dispatchBadgeEvent for every badge fetch, clear or push.
 */
public class BadgeChangeEvent {
    public final int mBadgeType;
    public final boolean mClear;

    public BadgeChangeEvent(int badgeType, boolean isClear) {
        this.mBadgeType = badgeType;
        this.mClear = isClear;
    }
}
