package com.aldalin.sixgame.coin;

import com.kwai.chat.components.modularization.ModActionResult;
import com.kwai.chat.components.modularization.a_2;

import app.task.AsyncTaskManager;

import java.util.HashMap;

/**
 * Posts the fetch as a long task and returns immediately. The withdraw info itself is not in the
 * returned result.
 */
public class getWithdrawInfoAction implements a_2 {
    @Override
    public ModActionResult a(HashMap<String, String> args, String callbackId, Object object) {

        AsyncTaskManager.postLongTask(new WithdrawInfoFetchTask(this));

        ModActionResult.a_2 builder = new ModActionResult.a_2();
        builder.a(33024);
        return builder.a();
    }

    @Override
    public String a() {
        return "getWithdrawInfoAction";
    }
}
