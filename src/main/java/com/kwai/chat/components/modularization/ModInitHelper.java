/*
 * Runs the generated init class's static init or initUseReflection method, each at most once, by
 * looking it up by name at run time. Each entry point has its own flag and lock and uses
 * double-checked locking, so the two run independently of each other.
 */
package com.kwai.chat.components.modularization;

import java.lang.reflect.Method;

public class ModInitHelper {
    static final String GEN_INIT_CLASS = "com.kwai.chat.components.modularization.generatedinit.ModularizationInit";
    static final Object LOCK_INIT = new Object();
    static final Object LOCK_INIT_USE_REFLECTION = new Object();
    static boolean sInit = false;
    static boolean sInitUseReflection = false;

    public static final void init() {
        if (!sInit) {
            synchronized (LOCK_INIT) {
                if (!sInit) {
                    // The flag is set before the reflective call and exceptions are swallowed, so
                    // a missing class or a failing init is never retried.
                    sInit = true;
                    try {
                        Class cls = Class.forName(GEN_INIT_CLASS);
                        Method method = cls.getMethod("init");
                        // Passing null as the target works only because the looked-up method is
                        // static.
                        method.invoke(null);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static final void initUseReflection() {
        if (!sInitUseReflection) {
            synchronized (LOCK_INIT_USE_REFLECTION) {
                if (!sInitUseReflection) {
                    sInitUseReflection = true;
                    try {
                        Class cls = Class.forName(GEN_INIT_CLASS);
                        Method method = cls.getMethod("initUseReflection");
                        method.invoke(null);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
