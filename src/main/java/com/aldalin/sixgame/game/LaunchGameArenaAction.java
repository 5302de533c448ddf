/*
 * Module action that opens GameArenaActivity from the Context passed as the action's object and
 * reports success.
 */
package com.aldalin.sixgame.game;

import android.content.Context;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.game.activity.GameArenaActivity;

import java.util.HashMap;

public class LaunchGameArenaAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> jsonParamMap, String jsonData, Object object) {
        // Any object other than a Context throws ClassCastException here, before the activity is
        // started.
        Context context = (Context) object;
        GameArenaActivity.start(context);
        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        // Success is reported as soon as start returns, with no check on whether the activity
        // opened.
        builder.setCode(ModActionResult.CODE_SUCCESS);
        return builder.build();

    }

    @Override
    public String getName() {
        return "LaunchGameArenaAction";
    }
}
