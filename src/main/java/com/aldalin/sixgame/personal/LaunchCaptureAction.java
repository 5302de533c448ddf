package com.aldalin.sixgame.personal;

import android.content.Context;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.personal.ui.CaptureActivity;

import java.util.HashMap;

/**
 * Opens CaptureActivity. The data object must be a Context.
 */
public class LaunchCaptureAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
        CaptureActivity.start((Context) dataObject);
        ModActionResult.ModActionResultBuilder resultBuilder = new ModActionResult.ModActionResultBuilder();
        resultBuilder.setCode(ModActionResult.CODE_SUCCESS);
        return resultBuilder.build();
    }

    @Override
    public String getName() {
        return PersonalActionProviderConst.ACTION_LaunchCaptureAction;
    }
}
