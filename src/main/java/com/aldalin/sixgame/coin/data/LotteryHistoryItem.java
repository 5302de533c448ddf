/*
 * Holds one lottery history entry, with ids, bonus, title, a win flag and a time in milliseconds,
 * and converts protobuf history items into these objects singly or as a list.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.lottery.nano.NewProductCoinLottery;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 中奖纪录项
 */
public class LotteryHistoryItem {

    public String lotteryId;
    public String lotteryRoomId;
    public int bonus;
    public String title;
    public boolean iWin;
    public long lotteryTimeMs;


    /**
     * Copies each field one to one with no checks, so a null protobuf gives null and anything else
     * gives a fully copied entry.
     */
    public static LotteryHistoryItem fromPb(NewProductCoinLottery.LotteryHistoryItem item) {
        if (item == null) {
            return null;
        }
        LotteryHistoryItem historyItem = new LotteryHistoryItem();
        historyItem.lotteryId = item.lotteryId;
        historyItem.lotteryRoomId = item.lotteryRoomId;
        historyItem.bonus = item.bonus;
        historyItem.title = item.title;
        historyItem.iWin = item.iWin;
        historyItem.lotteryTimeMs = item.lotteryTimeMs;

        return historyItem;
    }

    /**
     * Null or empty input gives null. Null elements are skipped, so the list can be empty when
     * every input element is null.
     */
    public static List<LotteryHistoryItem> fromPbArray(NewProductCoinLottery.LotteryHistoryItem[] items) {
        if (null == items || items.length == 0) {
            return null;
        }

        final int count = items.length;
        List<LotteryHistoryItem> historyItems = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            LotteryHistoryItem item = LotteryHistoryItem.fromPb(items[i]);
            if (null != item) {
                historyItems.add(item);
            }
        }
        return historyItems;
    }
}
