/*
 * Hooks PersonalManager into staged startup: it registers events at main-process init and calls
 * init only at the stage for a logged-in account. Other stages are ignored.
 */
package com.aldalin.sixgame.personal;

import com.kwai.chat.components.appbiz.bizmodule.IBizModulePlugin;

public class PersonalBizModulePlugin implements IBizModulePlugin {

    @Override
    public void call(String stage, Object data) {
        if ("mainProcessInit".equals(stage)) {
            PersonalManager.getInstance().registerEvents();
        } else if ("mainProcessInitWhenHasLoginAccount".equals(stage)) {
            PersonalManager.getInstance().init();
        }
    }

    @Override
    public int getModulePluginPriority() {
        return 0;
    }
}
