/*
 * Converts protobuf coin flow records into plain objects, one at a time with fromPb or as a list
 * with fromPbArray.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 金币流水数据
 */
public class CoinFlowItem {
    public long coinDelta;   // 收支,正代表入账, 负代表出账
    public String subject;  // 流水来源描述
    public long createTime; //时间戳
    public String bizNumber; //流水编号
    public int status;  //状态

    public static CoinFlowItem fromPb(NewProductCoin.GameCoinFlowItem item) {
        if (item == null) {
            return null;
        }

        CoinFlowItem coinFlowItem = new CoinFlowItem();
        coinFlowItem.bizNumber = item.bizNo;
        coinFlowItem.subject = item.subject;
        coinFlowItem.coinDelta = item.coinDelta;
        coinFlowItem.createTime = item.createTime;
        coinFlowItem.status = item.status;

        return coinFlowItem;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty. Null elements are skipped,
     * so the result can be shorter than the input, and an input holding only null elements yields
     * an empty list.
     */
    public static List<CoinFlowItem> fromPbArray(NewProductCoin.GameCoinFlowItem[] items) {
        if (null == items || items.length == 0) {
            return null;
        }

        final int count = items.length;
        List<CoinFlowItem> coinFlowItems = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            CoinFlowItem item = CoinFlowItem.fromPb(items[i]);
            if (null != item) {
                coinFlowItems.add(item);
            }
        }
        return coinFlowItems;
    }
}
