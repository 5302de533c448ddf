/*
 * Turns a friend-award list response into a page of FriendAwardItem objects plus the offset of the
 * next page. parsePb fills this instance in place and returns it, or returns null when the first
 * parameter is not that response type. parsePbArray always returns null.
 */
package com.aldalin.sixgame.personal.model;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class FriendAwardList implements IPBParse {

    public String nextOffset;

    public List<FriendAwardItem> items;

    /**
     * Null entries in the response are skipped, so items may be shorter than the response array.
     * When the response carries no entries at all, items is set to null rather than to an empty
     * list.
     */
    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0) {
            if (params[0] instanceof NewProductCoin.GameCoinFriendAwardListResponse) {
                NewProductCoin.GameCoinFriendAwardListResponse pbResp = (NewProductCoin.GameCoinFriendAwardListResponse) params[0];
                List<FriendAwardItem> items = null;
                NewProductCoin.GameCoinFriendAwardItem[] pbItems = pbResp.awardItem;
                if (pbItems != null && pbItems.length != 0) {
                    int len = pbItems.length;
                    items = new ArrayList<>(len);
                    for (int i = 0; i < len; i++) {
                        FriendAwardItem item = null;
                        NewProductCoin.GameCoinFriendAwardItem pbItem = pbItems[i];
                        if (pbItem != null) {
                            item = new FriendAwardItem();
                            item.friendUid = pbItem.friendUid;
                            item.maxAwardAmount = pbItem.maxAwardAmount;
                            item.currentAwardAmount = pbItem.currentAwardAmount;
                            item.awardStatus = pbItem.awardStatus;
                            item.awardTips = pbItem.awardTips;
                        }
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                this.items = items;
                // nextOffset is copied whether or not any items were present.
                this.nextOffset = pbResp.nextOffset;
                return this;
            }
        }
        return null;
    }

    @Override
    public ArrayList<FriendAwardList> parsePbArray(Object... arg) {
        return null;
    }
}
