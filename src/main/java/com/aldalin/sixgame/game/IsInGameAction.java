package com.aldalin.sixgame.game;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.game.playstation.PlayStationManager;

import java.util.HashMap;

public class IsInGameAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> jsonParamMap, String jsonData, Object object) {
        boolean isInGame = PlayStationManager.getInstance().isInGaming();
        ModActionResult.ModActionResultBuilder builder = new ModActionResult.ModActionResultBuilder();
        // CODE_SUCCESS is the code all these game actions set. The in-game flag travels as the result
        // object.
        builder.setCode(ModActionResult.CODE_SUCCESS);
        builder.setObject(isInGame);
        return builder.build();
    }

    @Override
    public String getName() {
        return "IsInGameAction";
    }
}
