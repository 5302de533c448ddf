package com.kwai.logger.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The log SDK's config from the middleware: how often to check for tasks, and the upload tasks
 * the server asks for.
 */
public class ObiwanConfig {

    @SerializedName("config")
    public Config config;

    @SerializedName("action")
    public Action action;

    public static class Config {
        @SerializedName("checkInterval")
        public long checkInterval;

        /**
         * Seconds between tries of a failed file upload.
         */
        @SerializedName("retryDelay")
        public long retryDelay = 5;

        @SerializedName("retryCount")
        public int retryCount = 3;
    }

    public static class Action {
        @SerializedName("taskList")
        public List<Task> taskList;
    }

    /**
     * One log upload the server asks for.
     */
    public static class Task {
        @SerializedName("taskId")
        public String taskId;

        @SerializedName("extraInfo")
        public String extraInfo;

        @Override
        public String toString() {
            return "Task{taskId=" + taskId + ", extraInfo=" + extraInfo + "}";
        }
    }
}
