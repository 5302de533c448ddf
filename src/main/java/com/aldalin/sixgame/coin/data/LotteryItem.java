/*
 * Holds one lottery entry copied field by field from its protobuf message. fromPb converts a
 * single message, and fromPbArray maps an array through fromPb into a list.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;

import java.util.ArrayList;
import java.util.List;

public class LotteryItem {
    public String lotteryId; //抽奖ID

    public String lotteryRoomId;

    public int bonus; //奖金数额
    public String title; //抽奖类型的标题

    public long lotteryTimeMs; //抽奖开奖时间 毫秒
    public int betNumber; //已投注的数量
    public int leftQuota; //剩余配额

    public int singleBetCoin; //单次投注金币数

    public int iBetNumber;

    public String tips;

    /**
     * Returns null for a null message; otherwise every field of the new item is assigned directly
     * from the field of the same name in pb.
     */
    public static LotteryItem fromPb(NewProductCoinLottery.LotteryItem pb){
        if (pb == null){
            return null;
        }
        LotteryItem item = new LotteryItem();
        item.lotteryId = pb.lotteryId;
        item.lotteryRoomId = pb.lotteryRoomId;
        item.bonus = pb.bonus;
        item.title = pb.title;
        item.lotteryTimeMs = pb.lotteryTimeMs;
        item.betNumber = pb.betNumber;
        item.leftQuota = pb.leftQuota;
        item.singleBetCoin = pb.singleBetCoin;
        item.tips = pb.tips;
        item.iBetNumber = pb.iBetNumber;

        return item;
    }

    /**
     * Null and empty arrays both yield null rather than an empty list, so callers must null-check.
     * Null elements are skipped, so an array of three with one null element gives a list of two.
     */
    public static List<LotteryItem> fromPbArray(NewProductCoinLottery.LotteryItem[] pb){
        if (pb == null || pb.length == 0){
            return null;
        }
        List<LotteryItem> items = new ArrayList<>(pb.length);
        for(NewProductCoinLottery.LotteryItem lotteryItem : pb){
            LotteryItem item = fromPb(lotteryItem);
            if (item != null){
                items.add(item);
            }
        }
        return items;
    }
}
