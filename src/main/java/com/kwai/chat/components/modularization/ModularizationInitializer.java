package com.kwai.chat.components.modularization;

public class ModularizationInitializer {
    static final Object initLock = new Object();
    static final Object initReflectLock = new Object();
    static volatile boolean initialized = false;
    static volatile boolean initReflectDone = false;

    /**
     * 初始化模块化
     */
    public final static void initialize() {
        // The flag is set only after the reflective call succeeds, so a failing init is retried. The two
        // initializers keep separate flags and can both run.
        if (!initialized) {
            synchronized (initLock) {
                if (!initialized) {
                    try {
                        // If the class or method is missing, the exception is printed and
                        // the flag stays unset.
                        Class cls = Class.forName("com.kwai.chat.components.modularization.generatedinit.ModularizationInit");
                        cls.getMethod("init").invoke(null);
                        initialized = true;
                    } catch (Exception e) {
                        e.printStackTrace();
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
                    try {
                        Class cls = Class.forName("com.kwai.chat.components.modularization.generatedinit.ModularizationInit");
                        cls.getMethod("initUseReflection").invoke(null);
                        initReflectDone = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
