package com.kwai.chat.components.appbiz.bizmodule.generated;

import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;

import com.aldalin.sixgame.task.TaskEventListener;

public final class BizModulePluginInit_TaskBizModulePlugin {
    public static final void init() {
        // Each call registers a new TaskEventListener instance with BizModulePlugins.
        BizModulePlugins.addPlugin(new TaskEventListener());
    }
}
