/*
 * Routed action that posts a WithdrawInfoFetchTask as a long task through AsyncTaskManager and
 * returns the success code right away, so the returned result carries no withdraw data.
 */
package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.ModAction;

import app.task.AsyncTaskManager;

import java.util.HashMap;

public class getWithdrawInfoAction implements ModAction {
    @Override
    public ModActionResult execute(HashMap<String, String> args, String callbackId, Object object) {

        AsyncTaskManager.postLongTask(new WithdrawInfoFetchTask(this));

        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        builder.setCode(ModActionResult.CODE_SUCCESS);
        return builder.build();
    }

    @Override
    public String getName() {
        return "getWithdrawInfoAction";
    }
}
