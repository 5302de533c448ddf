/*
 * Reads one flag from a protobuf GameCoinRollbackNotifyResponse that tells whether the
 * notification may be shown. parsePb sets the flag and returns this instance, or returns null for
 * a missing or mismatched argument. parsePbArray returns null.
 */
package com.aldalin.sixgame.coin.response;

import com.kuaishou.newproduct.six.game.coin.nano.NewProductCoin;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class CoinRollbackNotify implements IPBParse {

    /** 是否可弹出回访配置 */
    public boolean notifyEnable;

    @Override
    public Object parsePb(Object[] params) {
        if (params != null && params.length > 0 && params[0] instanceof NewProductCoin.GameCoinRollbackNotifyResponse) {
            NewProductCoin.GameCoinRollbackNotifyResponse response =
                    (NewProductCoin.GameCoinRollbackNotifyResponse)params[0];
            this.notifyEnable = response.notifyEnable;
            return this;
        }
        return null;
    }

    @Override
    public ArrayList<CoinRollbackNotify> parsePbArray(Object... params) {
        return null;
    }
}
