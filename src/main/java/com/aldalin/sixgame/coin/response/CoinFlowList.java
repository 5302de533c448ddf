/*
 * Copies one page of coin flow records from a protobuf GameCoinFlowListResponse, together with the
 * offset for the next page. parsePb fills this instance and returns it. It returns null when the
 * first argument is missing or of another type.
 */
package com.aldalin.sixgame.coin.response;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class CoinFlowList implements IPBParse {

    /** 金币流水 */
    public List<CoinFlowItem> flowItems;
    /** 下一步页面的偏移 */
    public String nextOffset;

    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0 && params[0] instanceof NewProductCoin.GameCoinFlowListResponse) {
            NewProductCoin.GameCoinFlowListResponse pb =
                    (NewProductCoin.GameCoinFlowListResponse)params[0];

            NewProductCoin.GameCoinFlowItem[] items = pb.flowItem;
            // Left null when the page has no records, instead of being set to an empty list.
            List<CoinFlowItem> pbItems = null;
            if (items != null && items.length > 0) {
                int count = items.length;
                pbItems = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    NewProductCoin.GameCoinFlowItem itemPB = items[i];
                    // A null protobuf entry produces no item and is skipped, so the list can be
                    // shorter than the array.
                    CoinFlowItem item = itemPB == null ? null : new CoinFlowItem();
                    if (item != null) {
                        String bizNo = itemPB.bizNo;
                        item.subject = itemPB.subject;
                        item.coinDelta = itemPB.coinDelta;
                        item.createTime = itemPB.createTime;
                        item.status= itemPB.status;
                        pbItems.add(item);
                    }
                }
            }
            this.flowItems = pbItems;
            // The offset is copied as it stands even when the record list is null.
            this.nextOffset = pb.nextOffset;
            return this;
        }
        return null;
    }

    @Override
    public ArrayList<CoinFlowList> parsePbArray(Object... params) {
        return null;
    }
}
