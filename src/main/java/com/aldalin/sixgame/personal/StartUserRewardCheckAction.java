package com.aldalin.sixgame.personal;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;

import java.util.HashMap;

/**
 * Posts the new-user reward check (PersonalAsyncTask) and returns at once.
 */
public class StartUserRewardCheckAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
        PersonalManager.getInstance().postPersonalAsyncTask();
        ModActionResult.ModActionResultBuilder resultBuilder = new ModActionResult.ModActionResultBuilder();
        resultBuilder.setCode(ModActionResult.CODE_SUCCESS);
        return resultBuilder.build();
    }

    @Override
    public String getName() {
        return PersonalActionProviderConst.ACTION_StartUserRewardCheckAction;
    }
}
