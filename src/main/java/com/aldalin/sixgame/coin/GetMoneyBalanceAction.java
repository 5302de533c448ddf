/*
 * Routed action that answers synchronously. It reads the money balance from the CoinManager
 * singleton and returns it boxed as a Long, with the success code on every return. Its arguments,
 * callback id and passed object are ignored.
 */
package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModAction;

import java.util.HashMap;

public class GetMoneyBalanceAction implements ModAction {
    @Override
    public ModActionResult execute(HashMap<String, String> args, String callbackId, Object object) {

        long balance = CoinManager.getInstance().getMoneyBalance();

        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        builder.setCode(ModActionResult.CODE_SUCCESS);
        builder.setObject(Long.valueOf(balance));
        return builder.build();
    }

    @Override
    public String getName() {
        return "GetMoneyBalanceAction";
    }
}
