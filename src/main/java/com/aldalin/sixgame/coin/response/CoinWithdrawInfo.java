/*
 * Copies withdrawal details from a protobuf GameCoinWithdrawInfoGetResponse: the available amount,
 * the account group key and the provider codes. parsePb sets these on this instance and returns
 * it. It returns null when the first argument is missing or of another type.
 */
package com.aldalin.sixgame.coin.response;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class CoinWithdrawInfo implements IPBParse {

    public long availableAmount;
    public String accountGroupKey;
    public int[] provider;

    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0 && params[0] instanceof NewProductCoin.GameCoinWithdrawInfoGetResponse) {
            NewProductCoin.GameCoinWithdrawInfoGetResponse response =
                    (NewProductCoin.GameCoinWithdrawInfoGetResponse)params[0];

            this.availableAmount = response.availableAmount;
            long processingAmount = response.processingAmount;
            NewProductCoin.GameCoinWithdrawItem[] withdrawItems = response.withdrawItem;

            if (withdrawItems != null && withdrawItems.length != 0) {
                int count = withdrawItems.length;
                List<CoinWithdrawItem> items = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    NewProductCoin.GameCoinWithdrawItem withItem = withdrawItems[i];
                    CoinWithdrawItem item = withItem == null ? null : new CoinWithdrawItem(withItem.amount);

                    if (item != null) {
                        items.add(item);
                    }
                }

            }

            this.accountGroupKey = response.accountGroupKey;
            // The provider array is assigned by reference from the response, so a change made
            // through either one shows in the other.
            this.provider = response.provider;
            return this;
        }
        return null;
    }

    @Override
    public ArrayList<CoinWithdrawInfo> parsePbArray(Object... params) {
        return null;
    }
}
