/*
 * Action that ignores its inputs and always returns a result carrying the code and message given
 * to its constructor. ModRouterImpl uses it to report lookup failures.
 */
package com.kwai.chat.components.modularization;

import java.util.HashMap;

public class ModErrorAction implements ModAction {

    protected int errorCode;
    protected String errorMsg;

    public ModErrorAction(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public ModActionResult execute(HashMap<String, String> params, String requestJSONData,Object dataObject) {
        return new ModActionResult.ModActionResultBuilder()
                .setCode(errorCode)
                .setMsg(errorMsg)
                .setJsonData(null)
                .setObject(null)
                .build();
    }


    @Override
    public String getName() {
        // Fixed name, the same for every instance.
        return "ModErrorAction";
    }
}
