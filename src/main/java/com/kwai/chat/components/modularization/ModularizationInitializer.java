package com.kwai.chat.components.modularization;

public class ModularizationInitializer {
    static final Object initLock = new Object();
    static final Object initReflectLock = new Object();
    static boolean initialized = false;
    static boolean initReflectDone = false;

    /**
     * 初始化模块化
     */
    public final static void initialize() {
        // The flag is set before the reflective call, so a failing init is never retried. The two
        // initializers keep separate flags and can both run.
        if (!initialized) {
            synchronized (initLock) {
                if (!initialized) {
                    initialized = true;
                    try {
                        // If the class or method is missing, the exception is swallowed and
                        // initialization does nothing.
                        Class cls = Class.forName("com.kwai.chat.components.modularization.generatedinit.ModularizationInit");
                        cls.getMethod("init").invoke((Object) null);
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    /**
     *  初始化模块化，使用反射形式来注册
     */
    public final static void initializeUseReflection() {
        if (!initReflectDone) {
            synchronized (initReflectLock) {
                if (!initReflectDone) {
                    initReflectDone = true;
                    try {
                        Class cls = Class.forName("com.kwai.chat.components.modularization.generatedinit.ModularizationInit");
                        cls.getMethod("initUseReflection").invoke((Object) null);
                    } catch (Exception e) {
                    }

                }
            }
        }
    }
}
