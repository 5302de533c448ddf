package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.a_2;

import java.util.HashMap;

/**
 * Returns the game coin balance as a Long in the result object. The args, callbackId and object
 * parameters are ignored.
 */
public class GetCoinBalanceAction implements a_2 {
    @Override
    public ModActionResult a(HashMap<String, String> args, String callbackId, Object object) {

        long balance = CoinManager.getInstance().getGameCoin();

        ModActionResult.a_2 builder = new ModActionResult.a_2();
        builder.a(33024);
        builder.a(Long.valueOf(balance));
        return builder.a();
    }

    @Override
    public String a() {
        return "GetCoinBalanceAction";
    }
}
