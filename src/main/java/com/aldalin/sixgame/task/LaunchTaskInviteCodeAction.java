/*
 * Module action that opens TaskInviteCodeActivity and reports success; getName gives the name the
 * action is routed by.
 */
package com.aldalin.sixgame.task;

import android.content.Context;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;

import java.util.HashMap;

public class LaunchTaskInviteCodeAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
        // The data object is cast to Context, so callers must pass one; any other value throws
        // ClassCastException.
        TaskInviteCodeActivity.start((Context) dataObject);
        ModActionResult.ModActionResultBuilder resultBuilder = new ModActionResult.ModActionResultBuilder();
        resultBuilder.setCode(ModActionResult.CODE_SUCCESS);
        return resultBuilder.build();
    }

    @Override
    public String getName() {
        return "LaunchTaskInviteCodeAction";
    }
}
