package com.aldalin.sixgame.personal;

import android.content.Context;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.personal.ui.FacetofaceActivity;

import java.util.HashMap;

/**
 * Opens FacetofaceActivity. The data object must be a Context.
 */
public class LaunchFaceToFaceAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
        FacetofaceActivity.start((Context) dataObject);
        ModActionResult.ModActionResultBuilder resultBuilder = new ModActionResult.ModActionResultBuilder();
        resultBuilder.setCode(ModActionResult.CODE_SUCCESS);
        return resultBuilder.build();
    }

    @Override
    public String getName() {
        return PersonalActionProviderConst.ACTION_LaunchFaceToFaceAction;
    }
}
