/*
 * Task that, when run, kills the current process by its own pid.
 */
package com.kwai.chat.kwailink.service;

import android.os.Process;

import app.task.WeakTargetTask;

/**
 * 任务：自杀
 */
final class ProcessKiller extends WeakTargetTask {
    @Override
    public void onExecute(Object granularity) {
        Process.killProcess(Process.myPid());
    }
}
