package com.kwai.chat.components.appbiz.bizmodule.generated;

import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;

import com.aldalin.sixgame.coin.CoinInitHandler;

public final class BizModulePluginInit_CoinBizModulePlugin {
    public static final void init() {
        // Each call registers a new CoinInitHandler instance with BizModulePlugins.
        BizModulePlugins.addPlugin(new CoinInitHandler());
    }
}
