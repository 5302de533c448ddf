/*
 * Holds the user's award summary copied from a GameCoinMyAwardResponse. parsePb fills the four
 * fields and returns this. For missing or other parameters it returns null and leaves the fields
 * unchanged, and parsePbArray always returns null.
 */
package com.aldalin.sixgame.personal.model;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class MyAward implements IPBParse {

    public int invitedFriendNum;

    public long currentAwardAmount;

    public long futureAwardAmount;

    public String awardImg;

    @Override
    public Object parsePb(Object[] params) {
        // Only params[0] is read; any further parameters are ignored.
        if (params != null && params.length > 0) {
            if (params[0] instanceof NewProductCoin.GameCoinMyAwardResponse) {
                NewProductCoin.GameCoinMyAwardResponse pbResp = (NewProductCoin.GameCoinMyAwardResponse) params[0];
                this.invitedFriendNum = pbResp.invitedFriendNum;
                this.currentAwardAmount = pbResp.currentAwardAmount;
                this.futureAwardAmount = pbResp.futureAwardAmount;
                this.awardImg = pbResp.awardImg;
                return this;
            }
        }
        return null;
    }

    @Override
    public ArrayList<MyAward> parsePbArray(Object... arg) {
        return null;
    }
}
