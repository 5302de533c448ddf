/*
 * Routed action that opens MyWalletActivity, the same screen as the wallet action. The passed
 * object must be a Context, because it is cast before use. The result carries the success code and
 * no object.
 */
package com.aldalin.sixgame.coin;

import android.content.Context;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModAction;

import java.util.HashMap;

public class LaunchWithdrawAction implements ModAction {
    @Override
    public ModActionResult execute(HashMap<String, String> args, String callbackId, Object object) {
        Context context = (Context) object;
        MyWalletActivity.start(context);

        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        builder.setCode(ModActionResult.CODE_SUCCESS);
        return builder.build();
    }

    @Override
    public String getName() {
        return "LaunchWithdrawAction";
    }
}
