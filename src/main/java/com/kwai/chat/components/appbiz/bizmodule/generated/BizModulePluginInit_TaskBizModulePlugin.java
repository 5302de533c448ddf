package com.kwai.chat.components.appbiz.bizmodule.generated;

import lib.chat.components.base.bizmodule.registry.BizModuleManager;

import com.aldalin.sixgame.task.TaskEventListener;

public final class BizModulePluginInit_TaskBizModulePlugin {
    public static final void init() {
        // Each call registers a new TaskEventListener instance with BizModuleManager.
        BizModuleManager.register(new TaskEventListener());
    }
}
