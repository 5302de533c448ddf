/*
 * Holds the text shown before a coin-to-money exchange, a tip string plus rich text items, in the
 * form passed to IMyWalletBridge.setExchangeCoinDialogData.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 金币兑换现金提示
 */
public class GameCoinExchangeTipsData implements IPBParse<GameCoinExchangeTipsData> {

    public String tips;
    public List<RichTextItem> items;


    @Override
    public GameCoinExchangeTipsData parsePb(Object... data) {
        if (null == data || data.length <= 0 || !(data[0] instanceof NewProductCoin.GameCoinExchangeTipsResponse)) {
            return null;
        }
        NewProductCoin.GameCoinExchangeTipsResponse response = (NewProductCoin.GameCoinExchangeTipsResponse) data[0];
        tips = response.tips;
        // The items list is built by RichTextItem.fromPbArray. Parsing fills this instance in
        // place and returns it, or returns null if data[0] is not a tips response.
        items = RichTextItem.fromPbArray(response.item);

        return this;
    }

    @Override
    public ArrayList<GameCoinExchangeTipsData> parsePbArray(Object... data) {
        return null;
    }
}
