/*
 * Maps the result of a coin exchange from a protobuf GameCoinExchangeApplyResponse onto the
 * exchange number, the coins spent and the money gained. parsePb fills this instance and returns
 * it. It returns null when the first argument is missing or of another type.
 */
package com.aldalin.sixgame.coin.response;

import android.support.annotation.NonNull;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

/**
 * 金币兑换返回数据结果
 */
public class CoinExchangeResponse implements IPBParse {

    public String exchangeNo;
    /** 使用金币数量 */
    public long coinAmount;
    /** 收益 */
    public long moneyAmount;

    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0 && params[0] instanceof NewProductCoin.GameCoinExchangeApplyResponse) {
            NewProductCoin.GameCoinExchangeApplyResponse pb =
                    (NewProductCoin.GameCoinExchangeApplyResponse)params[0];
            this.exchangeNo = pb.exchangeNo;
            // The field names differ from the protobuf: subCoinAmount becomes coinAmount and
            // addMoneyAmount becomes moneyAmount.
            this.coinAmount = pb.subCoinAmount;
            this.moneyAmount = pb.addMoneyAmount;
            return this;
        }
        return null;
    }

    @Override
    public ArrayList<CoinExchangeResponse> parsePbArray(Object... params) {
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        // Produces text such as "CoinExchangeResponse -- No.A1  coin 100 -> money 50".
        StringBuilder builder = new StringBuilder();
        builder.append("CoinExchangeResponse");
        builder.append(" -- ");
        builder.append("No.").append(exchangeNo);
        builder.append("  coin ").append(coinAmount);
        builder.append(" -> ");
        builder.append("money ").append(moneyAmount);
        return builder.toString();
    }
}
