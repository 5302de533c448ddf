/*
 * Runs one-off work once the app's UI is visible: getInstance hands out a lazily built singleton,
 * and init guards initImpl so that it runs once, posting an urgent task that makes the
 * "appVisibleInit" plugin call.
 */
package com.aldalin.sixgame.core.base;

import com.kwai.chat.components.appbiz.bizmodule.BizModulePlugins;
import app.task.AsyncTaskManager;

/**
 * 展露出界面来需要执行的任务.
 */

public class AppVisibleInitManager extends BaseManager {

    private AppVisibleInitManager() {

    }

    private volatile static AppVisibleInitManager sInstance;

    /**
     * 获取实例
     */
    public static AppVisibleInitManager getInstance() {
        // Double-checked locking: sInstance is volatile, so a thread reading it outside the lock
        // never sees a partly built instance.
        if (sInstance == null) {
            synchronized (AppVisibleInitManager.class) {
                if (sInstance == null) {
                    sInstance = new AppVisibleInitManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init() {
        if (isInited()) {
            return;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have finished init while
            // this one waited.
            if (isInited()) {
                return;
            }
            // 1: 初始化中, 2: 初始化完成
            mInitStatus = 1;
            initImpl();
            // initImpl only posts the task, so status 2 can be set before the plugin call itself
            // has run.
            mInitStatus = 2;
        }
    }

    @Override
    protected void initImpl() {
        //初始化所有外置业务
        AsyncTaskManager.postUrgentTask(() -> {
            BizModulePlugins.call("appVisibleInit", null);
        });
    }

    @Override
    protected void cleanupImpl() {

    }
}
