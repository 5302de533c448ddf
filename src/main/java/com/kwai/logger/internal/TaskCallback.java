/*
 * Callback receiving one ObiwanConfig.Task each time one is delivered.
 */
package com.kwai.logger.internal;

import com.kwai.logger.model.ObiwanConfig;

/**
 * 任务的数据流回调.
 */
public interface TaskCallback {
    void onTask(ObiwanConfig.Task task);
}
