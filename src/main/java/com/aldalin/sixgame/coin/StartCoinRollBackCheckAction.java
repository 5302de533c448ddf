/*
 * Routed action that logs the request, asks the CoinManager singleton to post its sync task, and
 * returns the success code right away without waiting for that task.
 */
package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModAction;

import app.log.Logger;

import java.util.HashMap;

public class StartCoinRollBackCheckAction implements ModAction {
    @Override
    public ModActionResult execute(HashMap<String, String> args, String callbackId, Object object) {

        Logger.logInfo("CoinActionProvider", "startCoinRollBackCheck");
        CoinManager.getInstance().postSyncTask();

        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        builder.setCode(ModActionResult.CODE_SUCCESS);
        return builder.build();
    }

    @Override
    public String getName() {
        return "StartCoinRollBackCheckAction";
    }
}
