/*
 * Holds one page of coin flow records plus the cursor for the next page, filled from a
 * GameCoinFlowListResponse.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 游戏币流水接口返回
 */
public class CoinFlowResponseData implements IPBParse<CoinFlowResponseData> {
    public List<CoinFlowItem> flowList;
    public String nextOffset;


    @Override
    public CoinFlowResponseData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoin.GameCoinFlowListResponse)) {
            return null;
        }

        NewProductCoin.GameCoinFlowListResponse response = (NewProductCoin.GameCoinFlowListResponse) data[0];
        // flowList is null when the response has no flow items, because fromPbArray returns null
        // for an empty array, so callers must check it before iterating.
        flowList = CoinFlowItem.fromPbArray(response.flowItem);
        nextOffset = response.nextOffset;

        return this;
    }

    @Override
    public ArrayList<CoinFlowResponseData> parsePbArray(Object... data) {
        return null;
    }
}
