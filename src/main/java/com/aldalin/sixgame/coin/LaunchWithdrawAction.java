package com.aldalin.sixgame.coin;

import android.content.Context;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.a_2;

import java.util.HashMap;

/**
 * Opens the same wallet screen as LaunchWalletAction. The object parameter must be a Context, or
 * the cast throws.
 */
public class LaunchWithdrawAction implements a_2 {
    @Override
    public ModActionResult a(HashMap<String, String> args, String callbackId, Object object) {
        Context context = (Context) object;
        MyWalletActivity.start(context);

        ModActionResult.a_2 builder = new ModActionResult.a_2();
        builder.a(33024);
        return builder.a();
    }

    @Override
    public String a() {
        return "LaunchWithdrawAction";
    }
}
