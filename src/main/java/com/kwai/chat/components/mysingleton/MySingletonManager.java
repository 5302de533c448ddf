/*
 * Creates and caches one instance per class name through reflection, for classes marked with
 * MySingleton that have a no-argument constructor. SINGLETON_MAP holds the cached objects, and
 * both it and sInited are guarded by locking on the map itself. After start, getInstance creates
 * an object on first request through register and caches it; before start or after destroy, it
 * builds a fresh, uncached object on each call. destroy and remove take objects out of the map,
 * then unregister them from EventBus and invoke their MySingletonAutoCleanup method.
 */
package com.kwai.chat.components.mysingleton;

import android.util.ArrayMap;

import app.eventbus.EventBusHelper;
import app.log.LogControl;
import com.kwai.components.MyAssert;
import app.log.Logger;
import com.kwai.chat.components.mysingleton.annotation.MySingleton;
import com.kwai.chat.components.mysingleton.annotation.MySingletonAutoCleanup;
import com.kwai.chat.components.mysingleton.annotation.MySingletonAutoRegisterEventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过反射创建并缓存带 {@link MySingleton} 注解的单例，
 * destroy/remove 时注销 EventBus 并调用带 {@link MySingletonAutoCleanup} 注解的方法
 */
public final class MySingletonManager {
    private static final String TAG = "MySingletonMgr";
    /**
     * Keyed by fully qualified class name; every read and write happens while synchronized on this
     * map.
     */
    private static final ArrayMap<String, Object> SINGLETON_MAP = new ArrayMap<String, Object>();

    /**
     * True only between start and destroy; while it is false, getInstance does not cache.
     */
    private static volatile boolean sInited = false;

    /**
     * Invokes at most one no-argument method annotated MySingletonAutoCleanup, looking only at
     * methods declared on the object's own class and not inherited ones; if several are annotated,
     * reflection order decides which runs. Any failure, including a method that takes parameters,
     * is logged and swallowed.
     */
    private static void checkAutoCleanup(Object obj) {
        Method[] methods = obj.getClass().getDeclaredMethods();
        if (methods == null) {
            return;
        }
        for (Method method : methods) {
            if (method.isAnnotationPresent(MySingletonAutoCleanup.class)) {
                try {
                    method.setAccessible(true);
                    method.invoke(obj);
                    if (LogControl.getTraceEnabled(MySingletonLogLevelControl.NAME)) {
                        Logger.logDebug(TAG, "autocleanup class=" + obj.getClass().getSimpleName());
                    }
                    return;
                } catch (Exception e) {
                    Logger.logError(TAG, "checkAutoCleanup class=" + obj.getClass().getSimpleName() + " " + e);
                    return;
                }
            }
        }
    }

    /**
     * Clears the map under the lock, then unregisters and cleans up the copied objects outside it,
     * so cleanup code that calls back into the manager does not run with the map locked; until
     * start runs again, getInstance returns uncached objects.
     */
    public static void destroy() {
        List<Object> singleList = null;
        synchronized (SINGLETON_MAP) {
            sInited = false;
            singleList = new ArrayList<Object>(SINGLETON_MAP.values());
            SINGLETON_MAP.clear();
        }
        for (Object obj : singleList) {
            EventBusHelper.unregister2(obj);
            checkAutoCleanup(obj);
        }
    }

    /**
     * The class's full name is the key, so getInstance(Foo.class) and the string form share one
     * cache entry.
     */
    public static <T> T getInstance(Class<T> clazz) {
        return getInstance(clazz.getName());
    }

    private static boolean isRegistered(String className) {
        synchronized (SINGLETON_MAP) {
            return SINGLETON_MAP.containsKey(className);
        }
    }

    /**
     * Requires the MySingleton annotation and a declared no-argument constructor, which is made
     * accessible so private ones work. On any reflection failure the error is only logged and
     * nothing is cached, so the map lookup that follows in getInstance returns null.
     */
    private static void register(String className) {
        synchronized (SINGLETON_MAP) {
            if (isRegistered(className)) {
                return;
            }
            try {
                Class<?> clazz = Class.forName(className);
                boolean hasMySingletonAnno = clazz.isAnnotationPresent(MySingleton.class);
                if (hasMySingletonAnno) {
                    Constructor<?> constructor = clazz.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    Object obj = constructor.newInstance();

                    MyAssert.assertLog(!SINGLETON_MAP.containsKey(className), TAG,
                            "register but has existed singleton instance");
                    SINGLETON_MAP.put(className, obj);
                    // EventBus registration is turned on by annotating the constructor, not the
                    // class.
                    if (constructor.getAnnotation(MySingletonAutoRegisterEventBus.class) != null) {
                        EventBusHelper.register2(obj);
                    }
                } else {
                    MyAssert.assertLog(false, TAG, "this class don't exist @Singleton");
                }
            } catch (ClassNotFoundException e) {
                if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                    Logger.logError(TAG, "register ClassNotFoundException. className=" + className);
                }
            } catch (NoSuchMethodException e) {
                if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                    Logger.logError(TAG, "register NoSuchMethodException. className=" + className);
                }
            } catch (InstantiationException e) {
                if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                    Logger.logError(TAG, "register InstantiationException. className=" + className);
                }
            } catch (IllegalAccessException e) {
                if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                    Logger.logError(TAG, "register IllegalAccessException. className=" + className);
                }
            } catch (InvocationTargetException e) {
                if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                    Logger.logError(TAG, "register InvocationTargetException. className=" + className);
                }
            }
        }
    }

    public static void remove(Class clazz) {
        remove(clazz.getName());
    }

    /**
     * Turns on caching; instances built before this call are never added to the map.
     */
    public static void start() {
        synchronized (SINGLETON_MAP) {
            sInited = true;
        }
    }

    /**
     * The map's lock is reentrant, so calling register and isRegistered inside this synchronized
     * block is allowed. When not started, control falls through and builds a new object on every
     * call, one that is never cached, never registered with EventBus and never reached by destroy
     * or remove.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getInstance(String className) {
        synchronized (SINGLETON_MAP) {
            if (sInited) {
                if (!isRegistered(className)) {
                    register(className);
                }
                return (T)SINGLETON_MAP.get(className);
            }
        }
        // Logging and the fallback creation run outside the lock.
        if (LogControl.getConsoleEnabled(MySingletonLogLevelControl.NAME)) {
            Logger.logTraceError(TAG, "getInstance but not inited. className=" + className, null);
        }

        // not started yet: create an uncached instance
        T obj = null;
        try {
            Class<?> clazz = Class.forName(className);
            boolean hasMySingletonAnno = clazz.isAnnotationPresent(MySingleton.class);
            if (hasMySingletonAnno) {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                obj = (T)constructor.newInstance();
            } else {
                MyAssert.assertLog(false, TAG, "this class don't exist @Singleton");
            }
        } catch (ClassNotFoundException e) {
            if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                Logger.logError(TAG, "register ClassNotFoundException. className=" + className);
            }
        } catch (NoSuchMethodException e) {
            if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                Logger.logError(TAG, "register NoSuchMethodException. className=" + className);
            }
        } catch (InstantiationException e) {
            if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                Logger.logError(TAG, "register InstantiationException. className=" + className);
            }
        } catch (IllegalAccessException e) {
            if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                Logger.logError(TAG, "register IllegalAccessException. className=" + className);
            }
        } catch (InvocationTargetException e) {
            if (LogControl.getFileEnabled(MySingletonLogLevelControl.NAME)) {
                Logger.logError(TAG, "register InvocationTargetException. className=" + className);
            }
        }
        // Null when the class lacks the annotation or reflection fails.
        return obj;
    }

    /**
     * Does nothing when the class was never cached; otherwise cleanup runs outside the lock, as in
     * destroy.
     */
    private static void remove(String className) {
        Object obj = null;
        synchronized (SINGLETON_MAP) {
            if (isRegistered(className)) {
                obj = SINGLETON_MAP.remove(className);
            }
        }
        if (obj == null) {
            return;
        }
        EventBusHelper.unregister2(obj);
        checkAutoCleanup(obj);
    }
}
