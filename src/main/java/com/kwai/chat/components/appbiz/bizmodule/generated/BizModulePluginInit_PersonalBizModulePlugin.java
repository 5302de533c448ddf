package com.kwai.chat.components.appbiz.bizmodule.generated;

import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;

import com.aldalin.sixgame.personal.PersonalBizModulePlugin;

public final class BizModulePluginInit_PersonalBizModulePlugin {
    public static final void init() {
        // Each call registers a new PersonalBizModulePlugin instance with BizModulePlugins.
        BizModulePlugins.addPlugin(new PersonalBizModulePlugin());
    }
}
