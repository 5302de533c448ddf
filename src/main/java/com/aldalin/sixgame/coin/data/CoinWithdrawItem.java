/*
 * Wraps a single withdraw amount and converts protobuf withdraw items into these objects, singly
 * or as a list.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 提取金额项
 */
public class CoinWithdrawItem {
    public long amount;

    public CoinWithdrawItem(long amount) {
        this.amount = amount;
    }

    public static CoinWithdrawItem fromPb(NewProductCoin.GameCoinWithdrawItem item) {
        if (null == item) {
            return null;
        }
        return new CoinWithdrawItem(item.amount);
    }

    /**
     * Null or empty input gives null rather than an empty list. Null entries are dropped, and the
     * remaining amounts keep the input order.
     */
    public static List<CoinWithdrawItem> fromPbArray(NewProductCoin.GameCoinWithdrawItem[] items) {
        if (null == items || items.length == 0) {
            return null;
        }
        final int count = items.length;
        List<CoinWithdrawItem> coinWithdrawItems = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            CoinWithdrawItem item = CoinWithdrawItem.fromPb(items[i]);
            if (null != item) {
                coinWithdrawItems.add(item);
            }
        }
        return coinWithdrawItems;

    }
}
