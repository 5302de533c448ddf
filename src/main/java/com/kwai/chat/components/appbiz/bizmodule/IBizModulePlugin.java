/*
 * Plugin contract: receives named events with optional data and reports its ordering priority.
 */
package com.kwai.chat.components.appbiz.bizmodule;

public interface IBizModulePlugin {
    int HIGH_PRIORITY = 100;
    int LOW_PRIORITY = -100;
    int NORMAL_PRIORITY = 0;

    void call(String event, Object data);
    int getModulePluginPriority();
}
