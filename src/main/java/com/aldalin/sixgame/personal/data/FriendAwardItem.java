/*
 * Turns protobuf friend-award items into plain objects, one at a time or as a whole array.
 * fromPbArray calls fromPb for each element and keeps only non-null results.
 */
package com.aldalin.sixgame.personal.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;

import java.util.ArrayList;
import java.util.List;

public class FriendAwardItem {

    public long userId;
    public long maxAwardAmount;
    public long curAwardAmount;
    public int awardStatus;
    public String awardTips;

    /**
     * Returns null for a null input. Otherwise it copies five fields, renaming friendUid to userId
     * and currentAwardAmount to curAwardAmount.
     */
    public static FriendAwardItem fromPb(NewProductCoin.GameCoinFriendAwardItem pb) {
        if (pb == null) {
            return null;
        }
        FriendAwardItem item = new FriendAwardItem();
        item.userId = pb.friendUid;
        item.maxAwardAmount = pb.maxAwardAmount;
        item.curAwardAmount = pb.currentAwardAmount;
        item.awardStatus = pb.awardStatus;
        item.awardTips = pb.awardTips;
        return item;
    }

    /**
     * A null or zero-length array gives null, not an empty list, so callers must check for null.
     * Null elements are skipped: three elements with one null yield a list of size 2, even though
     * capacity is reserved for pbs.length.
     */
    public static List<FriendAwardItem> fromPbArray(NewProductCoin.GameCoinFriendAwardItem[] pbs) {
        if (pbs == null || pbs.length == 0) {
            return null;
        }
        List<FriendAwardItem> result = new ArrayList<>(pbs.length);
        for (NewProductCoin.GameCoinFriendAwardItem pb : pbs) {
            FriendAwardItem item = FriendAwardItem.fromPb(pb);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
