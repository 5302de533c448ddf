/*
 * Registers the four business-module plugins with BizModulePlugins in a fixed order: task,
 * personal, coin, game.
 */
package com.kwai.chat.components.appbiz.bizmodule.generated;

public class BizModulePluginInit {
    static public void init() {
        BizModulePluginInit_TaskBizModulePlugin.init();
        BizModulePluginInit_PersonalBizModulePlugin.init();
        BizModulePluginInit_CoinBizModulePlugin.init();
        BizModulePluginInit_GameBizModulePlugin.init();
    }
}
