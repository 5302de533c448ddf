/*
 * Base for managers whose initImpl runs at most once behind double-checked locking on the
 * instance. mInited is set before initImpl runs, so an initImpl that throws is never retried.
 */
package com.aldalin.sixgame.core.base;

import com.kwai.chat.components.appbiz.annotation.AnnotationSingleton;

@AnnotationSingleton
public abstract class BaseForceInitManager {

    protected volatile boolean mInited = false;

    public void init() {

        if (!mInited) {
            synchronized (this) {
                if (!mInited) {
                    mInited = true;
                    initImpl();
                }
            }
        }
    }

    protected abstract void initImpl();

    public boolean isInited() {
        return mInited;
    }
}
