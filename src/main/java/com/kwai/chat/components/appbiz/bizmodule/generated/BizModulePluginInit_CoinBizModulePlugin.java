package com.kwai.chat.components.appbiz.bizmodule.generated;

import lib.chat.components.base.bizmodule.registry.BizModuleManager;

import com.aldalin.sixgame.coin.CoinInitHandler;

public final class BizModulePluginInit_CoinBizModulePlugin {
    public static final void init() {
        // Each call registers a new CoinInitHandler instance with BizModuleManager.
        BizModuleManager.register(new CoinInitHandler());
    }
}
