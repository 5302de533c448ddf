/*
 * Opens the coin lottery screen as a module action and reports success; the fixed name returned by
 * getName identifies the action.
 */
package com.aldalin.sixgame.coin;

import android.content.Context;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;

import java.util.HashMap;

public class LaunchCoinLotteryAction implements ModAction {

  @Override
  public ModActionResult execute(HashMap<String, String> hashMap, String actionName, Object context) {
    // The context argument must be an Android Context, since any other type throws
    // ClassCastException; the map and action name are ignored.
    CoinLotteryActivity.startActivity((Context) context);
    // Success is returned once startActivity returns.
    return new ModActionResult.ModActionResultBuilder()
            .setCode(ModActionResult.CODE_SUCCESS)
            .build();
  }

  @Override
  public String getName() {
    return "LaunchCoinLotteryAction";
  }

}
