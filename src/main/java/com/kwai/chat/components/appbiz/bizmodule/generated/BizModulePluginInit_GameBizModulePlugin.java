package com.kwai.chat.components.appbiz.bizmodule.generated;

import lib.chat.components.base.bizmodule.registry.BizModuleManager;

import com.aldalin.sixgame.game.GameProcessListener;

public final class BizModulePluginInit_GameBizModulePlugin {
    public static final void init() {
        // Each call registers a new GameProcessListener instance with BizModuleManager.
        BizModuleManager.register(new GameProcessListener());
    }
}
