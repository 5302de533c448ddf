/*
 * Holds one page of friend awards parsed from a GameCoinFriendAwardListResponse, as used by
 * PersonalBiz.getFriendAwardList.
 */
package com.aldalin.sixgame.personal.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class FriendAwardListResponseData implements IPBParse<FriendAwardListResponseData> {

    public List<FriendAwardItem> awardList;
    public String nextOffset;

    /**
     * Fills this instance and returns it only when the first argument is a
     * GameCoinFriendAwardListResponse. Otherwise, including null or no arguments, it returns null
     * and leaves fields unchanged. awardList ends up null when the reply has no items.
     */
    @Override
    public FriendAwardListResponseData parsePb(Object... objects) {
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof NewProductCoin.GameCoinFriendAwardListResponse) {
                NewProductCoin.GameCoinFriendAwardListResponse response = (NewProductCoin.GameCoinFriendAwardListResponse) objects[0];
                awardList = FriendAwardItem.fromPbArray(response.awardItem);
                nextOffset = response.nextOffset;
                return this;
            }
        }
        return null;
    }

    /**
     * Always returns null; only single-object parsing is implemented.
     */
    @Override
    public ArrayList<FriendAwardListResponseData> parsePbArray(Object... objects) {
        return null;
    }
}
