package com.kwai.chat.components.appbiz.bizmodule.generated;

import lib.chat.components.base.bizmodule.registry.BizModuleManager;

import com.aldalin.sixgame.personal.MainProcessInitListener;

public final class BizModulePluginInit_PersonalBizModulePlugin {
    public static final void init() {
        // Each call registers a new MainProcessInitListener instance with BizModuleManager.
        BizModuleManager.register(new MainProcessInitListener());
    }
}
