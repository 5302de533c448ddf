package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.a_2;

import app.log.Logger;

import java.util.HashMap;

/**
 * Posts CoinManager's sync task and returns at once, with a result that carries no object.
 */
public class StartCoinRollBackCheckAction implements a_2 {
    @Override
    public ModActionResult a(HashMap<String, String> args, String callbackId, Object object) {

        Logger.logInfo("CoinActionProvider", "startCoinRollBackCheck");
        CoinManager.getInstance().postSyncTask();

        ModActionResult.a_2 builder = new ModActionResult.a_2();
        builder.a(33024);
        return builder.a();
    }

    @Override
    public String a() {
        return "StartCoinRollBackCheckAction";
    }
}
