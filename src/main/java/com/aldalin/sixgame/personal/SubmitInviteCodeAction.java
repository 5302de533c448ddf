package com.aldalin.sixgame.personal;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;
import com.aldalin.sixgame.core.data.GlobalRawResponse;

import java.util.HashMap;

/**
 * Sends the invite code of the map ("inviteCode", "findWay") on the calling thread. The result
 * object is the server's error code (0 on success), or -1 when nothing was sent.
 */
public class SubmitInviteCodeAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
        int code = -1;
        if (params != null) {
            String findWay = params.get("findWay");
            GlobalRawResponse response = PersonalBiz.acceptInvite(params.get("inviteCode"),
                    findWay == null ? 1 : Integer.parseInt(findWay));
            if (response != null) {
                code = response.getErrorCode();
            }
        }
        ModActionResult.ModActionResultBuilder resultBuilder = new ModActionResult.ModActionResultBuilder();
        resultBuilder.setCode(ModActionResult.CODE_SUCCESS);
        resultBuilder.setObject(code);
        return resultBuilder.build();
    }

    @Override
    public String getName() {
        return PersonalActionProviderConst.ACTION_SubmitInviteCodeAction;
    }
}
