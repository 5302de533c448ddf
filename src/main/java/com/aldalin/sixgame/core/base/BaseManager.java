/*
 * Base for managers with a three-state lifecycle of uninited, initing and inited. init runs
 * initImpl once under the instance lock. cleanup runs cleanupImpl and resets the status to
 * uninited, so init can run again afterwards. checkInited reports a manager that is not inited
 * through MyAssert.assertLog.
 */
package com.aldalin.sixgame.core.base;

import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;
import com.kwai.components.MyAssert;

@AnnotationSingleton
public abstract class BaseManager {

    public static final int STATUS_UNINITED = 0;
    public static final int STATUS_INITING = 1;
    public static final int STATUS_INITED = 2;

    protected volatile int mInitStatus = STATUS_UNINITED;


    public BaseManager() {
    }

    public void init() {

        // Both checks also exclude INITING, so an init call made from inside initImpl on the same
        // thread returns at once instead of recursing.
        if (!isInited() && !isIniting()) {
            synchronized (this) {
                if (!isInited() && !isIniting()) {
                    mInitStatus = BaseManager.STATUS_INITING;
                    initImpl();
                    mInitStatus = BaseManager.STATUS_INITED;
                }

            }
        }
    }

    public void checkInited() {
        if (!isInited()) {
            MyAssert.assertLog(false, null,
                    this.getClass().getSimpleName() + " isn't inited status");
        }
    }

    protected abstract void initImpl();

    public void cleanup() {
        // cleanup takes the same lock as init, so it cannot overlap an initImpl running on another
        // thread.
        synchronized (this) {
            cleanupImpl();
            mInitStatus = STATUS_UNINITED;
        }
    }

    /**
     * Releases what initImpl set up; managers with nothing to release keep this empty one.
     */
    protected void cleanupImpl() {
    }

    public boolean isInited() {
        return mInitStatus == STATUS_INITED;
    }

    public boolean isIniting() {
        return mInitStatus == STATUS_INITING;
    }

    public boolean isUninited() {
        return mInitStatus == STATUS_UNINITED;
    }

}
