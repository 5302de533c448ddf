package com.kwai.chat.components.appbiz.bizmodule.generated;

import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;

import com.aldalin.sixgame.game.GameProcessListener;

public final class BizModulePluginInit_GameBizModulePlugin {
    public static final void init() {
        // Each call registers a new GameProcessListener instance with BizModulePlugins.
        BizModulePlugins.addPlugin(new GameProcessListener());
    }
}
