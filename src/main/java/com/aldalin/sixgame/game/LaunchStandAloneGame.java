/*
 * Module action that starts a game from cache: jsonData is the lookup key in GameInfoCache. The
 * game info found is wrapped in a GameCardState and handed to
 * GameManager.startGameWithUpgradeCheck along with the caller's Activity. It reports success
 * whenever no exception is thrown.
 */
package com.aldalin.sixgame.game;

import android.app.Activity;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;

import java.util.HashMap;

public class LaunchStandAloneGame implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> jsonParamMap, String jsonData, Object object) {
        // The object must be an Activity; anything else throws ClassCastException before any
        // lookup.
        Activity activity = (Activity) object;
        // jsonData is passed to getGame as it is, not parsed as JSON.
        GameInfoData gameCategoryInfo = GameInfoCache.getInstance().getGame(jsonData);
        GameManager.getInstance().startGameWithUpgradeCheck(activity, new GameCardState(gameCategoryInfo));
        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        builder.setCode(ModActionResult.CODE_SUCCESS);
        return builder.build();
    }

    @Override
    public String getName() {
        return "LaunchStandAloneGame";
    }
}
