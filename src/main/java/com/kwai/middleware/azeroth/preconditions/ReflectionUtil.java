/*
 * Calls a method by name on an object through reflection, picking the overload from the argument
 * classes. invoke builds the parameter-type array and unwraps TypedArg values. findMethod searches
 * the declared methods of the class and then of each superclass. invokeQuietly wraps invoke and,
 * depending on debugEnabled, logs and returns null or rethrows unchecked.
 */
package com.kwai.middleware.azeroth.preconditions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 调用反射
 *
 */
public final class ReflectionUtil {
    /**
     * When true, invokeQuietly rethrows failures as unchecked exceptions instead of returning
     * null.
     */
    public static boolean debugEnabled = false;
    /**
     * Maps each wrapper and each primitive class to its primitive, so a boxed argument and a
     * primitive parameter compare equal when both are looked up.
     */
    private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        WRAPPER_TO_PRIMITIVE = new HashMap<>();
        WRAPPER_TO_PRIMITIVE.put(Boolean.class, boolean.class);
        WRAPPER_TO_PRIMITIVE.put(Byte.class, byte.class);
        WRAPPER_TO_PRIMITIVE.put(Character.class, char.class);
        WRAPPER_TO_PRIMITIVE.put(Short.class, short.class);
        WRAPPER_TO_PRIMITIVE.put(Integer.class, int.class);
        WRAPPER_TO_PRIMITIVE.put(Float.class, float.class);
        WRAPPER_TO_PRIMITIVE.put(Long.class, long.class);
        WRAPPER_TO_PRIMITIVE.put(Double.class, double.class);
        WRAPPER_TO_PRIMITIVE.put(boolean.class, boolean.class);
        WRAPPER_TO_PRIMITIVE.put(byte.class, byte.class);
        WRAPPER_TO_PRIMITIVE.put(char.class, char.class);
        WRAPPER_TO_PRIMITIVE.put(short.class, short.class);
        WRAPPER_TO_PRIMITIVE.put(int.class, int.class);
        WRAPPER_TO_PRIMITIVE.put(float.class, float.class);
        WRAPPER_TO_PRIMITIVE.put(long.class, long.class);
        WRAPPER_TO_PRIMITIVE.put(double.class, double.class);
    }

    /**
     * Pairs an argument value with the type to match against, letting the caller pick the overload
     * when the value is null or its runtime class would match a different one.
     */
    public static class TypedArg<T> {
        public T value;
        public Class<? extends T> type;
    }

    public static <T> T invokeQuietly(Object target, String functionName, Object... args) {
        try {
            return invoke(target, functionName, args);
        } catch (Throwable t) {
            // With debugging off, every failure, including a missing method, is printed and yields
            // null; with it on, checked exceptions are wrapped in RuntimeException.
            if (!debugEnabled) {
                t.printStackTrace();
                return null;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
    }

    public static <T> T invoke(Object target, String functionName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Lookup starts at the runtime class of target, so a null target throws
        // NullPointerException here.
        Class<?> clazz = target.getClass();
        Class[] types = null;
        if (args != null && args.length > 0) {
            types = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null && args[i] instanceof TypedArg) {
                    types[i] = (((TypedArg) args[i]).type);
                } else {
                    // A null argument gives a null type, which findMethod accepts for any
                    // non-primitive parameter.
                    types[i] = args[i] == null ? null : args[i].getClass();
                }
            }
        }
        Method method = findMethod(clazz, functionName, types);
        Object[] callArgs = null;
        if (args != null && args.length > 0) {
            callArgs = new Object[args.length];
            for (int i = 0; i < args.length; ++i) {
                if (args[i] != null && args[i] instanceof TypedArg) {
                    callArgs[i] = ((TypedArg) args[i]).value;
                } else {
                    callArgs[i] = args[i];
                }
            }
        }
        // callArgs stays null for an empty argument list, which Method.invoke accepts for a method
        // with no parameters.
        return (T) method.invoke(target, callArgs);
    }

    private static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        //noinspection ConstantConditions
        if (name == null) {
            throw new NullPointerException("Method name must not be null.");
        }
        // getDeclaredMethods includes private methods but not inherited ones, hence the superclass
        // recursion below; the first match in array order wins, and that order is unspecified.
        Method[] methods = clazz.getDeclaredMethods();
        Method method = null;
        for (Method m : methods) {
            if (m.getName().equals(name)) {
                Class<?>[] paramTypes = m.getParameterTypes();
                // A method with no parameters matches when no types were given; invoke passes null
                // for an empty argument list.
                if ((paramTypes == null && (parameterTypes == null || parameterTypes.length == 0)) ||
                        ((paramTypes != null && parameterTypes == null && paramTypes.length == 0))) {
                    method = m;
                    break;
                } else if (paramTypes != null && parameterTypes != null &&
                        paramTypes.length == parameterTypes.length) {
                    boolean matches = true;
                    for (int i = 0; i < paramTypes.length; i++) {
                        // A null argument type fails only against a primitive parameter, and a
                        // non-null one fails when the parameter is not assignable from it. The
                        // wrapper check then forgives the case where both map to the same
                        // primitive, e.g. parameter int and argument Integer both map to int. A
                        // null type looks up as null and never equals a primitive, so it stays a
                        // mismatch.
                        if (parameterTypes[i] == null ? paramTypes[i].isPrimitive()
                                : !paramTypes[i].isAssignableFrom(parameterTypes[i])) {
                            // Assignment compatibility of primitives with their wrappers
                            if (WRAPPER_TO_PRIMITIVE.containsKey(paramTypes[i]) &&
                                    (WRAPPER_TO_PRIMITIVE.get(paramTypes[i])
                                             .equals(WRAPPER_TO_PRIMITIVE.get(parameterTypes[i])))) {
                                // Assignment to the destination primitive type if it matches the
                                // source primitive type
                            } else {
                                matches = false;
                                break;
                            }
                        }
                    }
                    if (matches) {
                        method = m;
                        break;
                    }
                }
            }
        }
        // With no match here the search moves to the superclass with the same types; past Object,
        // NoSuchMethodException is thrown.
        if (method == null) {
            Class superClass = clazz.getSuperclass();
            if (superClass != null) {
                return findMethod(superClass, name, parameterTypes);
            }
            throw new NoSuchMethodException();
        }
        // Makes private and package methods callable; nothing is cached, so each invoke repeats
        // the search.
        method.setAccessible(true);

        return method;
    }
}
