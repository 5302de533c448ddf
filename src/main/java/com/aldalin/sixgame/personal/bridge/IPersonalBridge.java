/*
 * Extends IFriendBridge with two methods taking friend-award and own-award figures.
 */
package com.aldalin.sixgame.personal.bridge;

public interface IPersonalBridge extends IFriendBridge {

    void onFetchTodayFriendAward(int activeFriend, long award);

    void onFetchTodayMyAward(long hasAward, boolean hasNew);

}
