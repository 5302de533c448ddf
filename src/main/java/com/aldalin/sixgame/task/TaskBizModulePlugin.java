/*
 * Hooks the task module into app lifecycle events that arrive by method name. Both the
 * visitor-account and login-account main-process events run the same TaskManager init. A
 * link-available event refreshes the task badge.
 */
package com.aldalin.sixgame.task;

import com.kwai.chat.components.appbiz.bizmodule.IBizModulePlugin;

/**
 * 任务中心模块 插件初始化
 */
public class TaskBizModulePlugin implements IBizModulePlugin {

    @Override
    public void call(String methodName, Object data) {
        // An unrecognised methodName is ignored, and data is never read.
        if ("mainProcessInitWhenHasVisitorAccount".equals(methodName)) {
            TaskManager.getInstance().init();
        } else if ("mainProcessInitWhenHasLoginAccount".equals(methodName)) {
            TaskManager.getInstance().init();
        } else if ("syncDataWhenLinkAvailable".equals(methodName)) {
            // 连接可用时刷新任务角标
            TaskManager.getInstance().getTaskBadge();
        }
    }

    @Override
    public int getModulePluginPriority() {
        // Reports priority 0 for this plugin.
        return 0;
    }
}
