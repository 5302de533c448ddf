package com.kwai.logger.internal;

import com.kwai.logger.model.ObiwanConfig;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Queues the upload tasks from the config and hands them to the handler one at a time: the next
 * task goes out when the running upload finishes.
 */
public final class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    private final Deque<ObiwanConfig.Task> pending = new ArrayDeque<>();
    private TaskCallback handler;
    private boolean uploading;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTaskHandler(TaskCallback handler) {
        this.handler = handler;
        next();
    }

    public synchronized void handleTaskList(List<ObiwanConfig.Task> list) {
        if (list != null) {
            pending.addAll(list);
        }
        next();
    }

    public synchronized void onUploadStart() {
        uploading = true;
    }

    public synchronized void onUploadFinish() {
        uploading = false;
        next();
    }

    private void next() {
        if (uploading || handler == null || pending.isEmpty()) {
            return;
        }
        handler.onTask(pending.poll());
    }
}
