/*
 * Plain data for one friend's award entry, filled by FriendAwardList.parsePb.
 */
package com.aldalin.sixgame.personal.model;

public class FriendAwardItem {

    public long friendUid;

    public long maxAwardAmount;

    public long currentAwardAmount;

    public int awardStatus;

    public String awardTips;
}
