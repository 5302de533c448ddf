package com.aldalin.sixgame.personal;

import android.content.Context;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.personal.ui.InvitationActivity;

import java.util.HashMap;

/**
 * Opens InvitationActivity. The data object must be a Context.
 */
public class LaunchInvitationAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
        InvitationActivity.start((Context) dataObject);
        ModActionResult.ModActionResultBuilder resultBuilder = new ModActionResult.ModActionResultBuilder();
        resultBuilder.setCode(ModActionResult.CODE_SUCCESS);
        return resultBuilder.build();
    }

    @Override
    public String getName() {
        return PersonalActionProviderConst.ACTION_LaunchInvitationAction;
    }
}
