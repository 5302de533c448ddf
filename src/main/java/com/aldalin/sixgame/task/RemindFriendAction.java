/*
 * Module action that asks TaskManager to remind one friend, named by the friendUid parameter, and
 * then reports success.
 */
package com.aldalin.sixgame.task;

import com.kwai.chat.components.modularization.ModAction;
import com.kwai.chat.components.modularization.ModActionResult;

import java.util.HashMap;
import java.util.Objects;

public class RemindFriendAction implements ModAction {

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData, Object dataObject) {
        // Without a friendUid entry no reminder is sent, but the same result code is still
        // returned.
        if (params != null && params.containsKey("friendUid")) {
            // requireNonNull throws if the key maps to null, and parseLong throws
            // NumberFormatException on a non-numeric id, so such input fails instead of returning
            // a result.
            long uid = Long.parseLong(Objects.requireNonNull(params.get("friendUid")));
            TaskManager.getInstance().remindFriend(new long[]{uid});
        }
        ModActionResult.ModActionResultBuilder resultBuilder = new ModActionResult.ModActionResultBuilder();
        resultBuilder.setCode(ModActionResult.CODE_SUCCESS);
        return resultBuilder.build();
    }

    @Override
    public String getName() {
        return "RemindFriendAction";
    }
}
