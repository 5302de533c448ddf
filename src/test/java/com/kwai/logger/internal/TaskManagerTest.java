package com.kwai.logger.internal;

import com.kwai.logger.model.ObiwanConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TaskManagerTest {

    private static ObiwanConfig.Task task(String id) {
        ObiwanConfig.Task t = new ObiwanConfig.Task();
        t.taskId = id;
        return t;
    }

    /**
     * Upload tasks from the server run one at a time: the next one is handed out only when the
     * running upload finishes.
     */
    @Test
    public void nextTaskWaitsForRunningUpload() {
        final List<String> started = new ArrayList<>();
        TaskManager manager = TaskManager.getInstance();
        manager.setTaskHandler(t -> {
            manager.onUploadStart();
            started.add(t.taskId);
        });

        manager.handleTaskList(Arrays.asList(task("a"), task("b")));
        assertEquals(Arrays.asList("a"), started);

        manager.onUploadFinish();
        assertEquals(Arrays.asList("a", "b"), started);
    }
}
