/*
 * Holds the active-friend count and friend award amount parsed from a
 * GameCoinTodayFriendAwardResponse.
 */
package com.aldalin.sixgame.personal.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class FriendTodayAwardResponseData implements IPBParse<FriendTodayAwardResponseData> {

    public int activeFriendCount;
    public long friendAwardAmount;

    /**
     * Returns this only when the first argument is a GameCoinTodayFriendAwardResponse, copying
     * activeFriendNum into activeFriendCount. For null, no arguments or any other type it returns
     * null.
     */
    @Override
    public FriendTodayAwardResponseData parsePb(Object... objects) {
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof NewProductCoin.GameCoinTodayFriendAwardResponse) {
                NewProductCoin.GameCoinTodayFriendAwardResponse response = (NewProductCoin.GameCoinTodayFriendAwardResponse) objects[0];
                activeFriendCount = response.activeFriendNum;
                friendAwardAmount = response.friendAwardAmount;
                return this;
            }
        }
        return null;
    }

    /**
     * Always returns null; only single-object parsing is implemented.
     */
    @Override
    public ArrayList<FriendTodayAwardResponseData> parsePbArray(Object... objects) {
        return null;
    }
}
