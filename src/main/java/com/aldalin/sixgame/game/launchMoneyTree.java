/*
 * Registers a module action called "launchMoneyTree" that starts the game cached under id "14"
 * from the given Activity, going through GameManager's upgrade check, and then reports success.
 */
package com.aldalin.sixgame.game;

import android.app.Activity;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.manager.GameManager;

import java.util.HashMap;

public class launchMoneyTree implements ModAction  {

    @Override
    public ModActionResult execute(HashMap<String, String> jsonParamMap, String jsonData, Object object) {
        // object must be an Activity; anything else throws ClassCastException.
        Activity activity = (Activity) object;
        // The card wraps whatever GameInfoCache holds for id "14".
        GameCardState gameCardState = new GameCardState(GameInfoCache.getInstance().getGame("14"));
        // The card is marked selected before it is handed to the start call.
        gameCardState.selected = true;
        GameManager.getInstance().startGameWithUpgradeCheck(activity, gameCardState);

        // Success is reported whenever startGameWithUpgradeCheck returns without throwing; the
        // result does not depend on whether the game actually started.
        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        builder.setCode(ModActionResult.CODE_SUCCESS);
        return builder.build();
    }

    @Override
    public String getName() {
        // Returns the same string as the class name.
        return "launchMoneyTree";
    }
}
