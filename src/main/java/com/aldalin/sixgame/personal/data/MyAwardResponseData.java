/*
 * Holds the invite count, current and future award amounts and award image parsed from a
 * GameCoinMyAwardResponse.
 */
package com.aldalin.sixgame.personal.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class MyAwardResponseData implements IPBParse<MyAwardResponseData> {
    public int inviteFriend;
    public long curAwardAmount;
    public long futureAwardAmount;
    public String awardImg;

    /**
     * Returns this only when the first argument is a GameCoinMyAwardResponse, renaming
     * invitedFriendNum to inviteFriend and currentAwardAmount to curAwardAmount. Any other case
     * returns null.
     */
    @Override
    public MyAwardResponseData parsePb(Object... objects) {
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof NewProductCoin.GameCoinMyAwardResponse) {
                NewProductCoin.GameCoinMyAwardResponse response =
                        (NewProductCoin.GameCoinMyAwardResponse) objects[0];
                inviteFriend = response.invitedFriendNum;
                curAwardAmount = response.currentAwardAmount;
                futureAwardAmount = response.futureAwardAmount;
                awardImg = response.awardImg;
                return this;
            }
        }
        return null;
    }

    /**
     * Always returns null; only single-object parsing is implemented.
     */
    @Override
    public ArrayList<MyAwardResponseData> parsePbArray(Object... objects) {
        return null;
    }
}
