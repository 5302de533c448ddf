/*
 * Callback receiving a whole list of ObiwanConfig.Task objects in one call.
 */
package com.kwai.logger.internal;

import com.kwai.logger.model.ObiwanConfig;

import java.util.List;

/**
 * 任务列表的数据流回调 .
 */
public interface TaskListCallback {
    void onTaskList(List<ObiwanConfig.Task> list);
}
