/*
 * Holds today's active friend count and friend award amount from a
 * GameCoinTodayFriendAwardResponse. TodayFriendAwardSource names this class to
 * GlobalPBParseResponse.processPacket as the result type. parsePb returns this once filled and
 * null for any other input, and parsePbArray always returns null.
 */
package com.aldalin.sixgame.personal.model;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class TodayFriendAward implements IPBParse {

    public int activeFriendNum;

    public long friendAwardAmount;

    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0) {
            if (params[0] instanceof NewProductCoin.GameCoinTodayFriendAwardResponse) {
                NewProductCoin.GameCoinTodayFriendAwardResponse pbResp = (NewProductCoin.GameCoinTodayFriendAwardResponse) params[0];
                this.activeFriendNum = pbResp.activeFriendNum;
                this.friendAwardAmount = pbResp.friendAwardAmount;
                return this;
            }
        }
        return null;
    }

    @Override
    public ArrayList<TodayFriendAward> parsePbArray(Object... arg) {
        return null;
    }
}
