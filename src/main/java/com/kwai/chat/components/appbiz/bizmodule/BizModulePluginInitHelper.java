/*
 * Reflectively runs the static init method of a generated class, found by name, at most once;
 * double-checked locking guards the flag and any failure, such as a missing class, is swallowed.
 */
package com.kwai.chat.components.appbiz.bizmodule;

/**
 * 通过反射调用生成的插件初始化类，只执行一次。
 */
public class BizModulePluginInitHelper {
    static final String GEN_INIT_CLASS = "com.kwai.chat.components.appbiz.bizmodule.generated.BizModulePluginInit";
    static final Object LOCK_INIT = new Object();

    static boolean sInit = false;

    static final public void init() {
        if (!sInit) {
            synchronized (LOCK_INIT) {
                if (!sInit) {
                    // The flag is set before the call, so a failed attempt is not retried.
                    sInit = true;
                    try {
                        Class.forName(GEN_INIT_CLASS).getMethod("init").invoke(null);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
