/*
 * Picks, for an object's class, the AccessorFactory that exposes the object's values through an
 * AccessorWrapper. Lookups go through factory, which maps every Map type to Map.class, then tries
 * an exact registration, then the nearest registered superclass, and caches a superclass hit under
 * the original class. When nothing matches, wrapper falls back to SELF, which exposes the object
 * itself under its runtime class. The built-in Map and NamedParam factories are registered only
 * once init has run.
 */
package com.smile.gifshow.annotation.provider.v2;

import com.google.common.base.Optional;
import com.smile.gifshow.annotation.inject.NamedParam;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class Accessors {

    /**
     * Keyed by exact class. factory also writes superclass matches here, so the map grows as new
     * classes are looked up.
     */
    private static final Map<Class, AccessorFactory> sFactories = new HashMap<>();

    public static final String INVOKER_ID = "Accessors";

    /**
     * Adds nothing, so its wrappers stay empty. It is the fallback of superFactoryNonNull.
     */
    public static final AccessorFactory NOOP = new AccessorFactory() {
        @Override
        public void addToWrapper(final AccessorWrapper wrapper, Object accessible) {
        }

        @Override
        public AccessorWrapper getWrapper(final Object accessible) {
            return AccessorFactory.super.getWrapper(accessible);
        }

        @Override
        public AccessorFactory init() {
            return AccessorFactory.super.init();
        }
    };

    public static final AccessorFactory SELF = new AccessorFactory() {
        @Override
        public void addToWrapper(final AccessorWrapper wrapper, Object accessible) {
            // Keys the accessor by the object's runtime class, and get returns the object itself.
            wrapper.putAccessor(accessible.getClass(), new SelfAccessor(accessible));
        }

        @Override
        public AccessorWrapper getWrapper(final Object accessible) {
            return AccessorFactory.super.getWrapper(accessible);
        }

        @Override
        public AccessorFactory init() {
            return AccessorFactory.super.init();
        }
    };

    public static void init() {
        sFactories.put(Map.class, new AccessorFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public void addToWrapper(final AccessorWrapper wrapper, Object accessible) {
                // Keys must be strings. The cast is unchecked, so a key of another type raises
                // ClassCastException only when the loop assigns it.
                addToWrapper(wrapper, (Map<String, Object>) accessible);
            }

            public void addToWrapper(final AccessorWrapper wrapper, final Map<String, Object> realMap) {
                // Makes one accessor per key present at wrap time. Each one reads and writes
                // through to the live map, so later value changes are seen, but keys added
                // afterwards get no accessor.
                for (final Map.Entry<String, Object> entry : realMap.entrySet()) {
                    final String key = entry.getKey();
                    wrapper.putAccessor(key, new Accessor() {
                        @Override
                        public Object get() {
                            return realMap.get(key);
                        }

                        @Override
                        public void set(Object value) {
                            realMap.put(key, value);
                        }
                    });
                }
            }

            @Override
            public AccessorWrapper getWrapper(final Object accessible) {
                return AccessorFactory.super.getWrapper(accessible);
            }

            @Override
            public AccessorFactory init() {
                return AccessorFactory.super.init();
            }
        });
        sFactories.put(NamedParam.class, new AccessorFactory() {
            @Override
            public void addToWrapper(final AccessorWrapper wrapper, Object accessible) {
                addToWrapper(wrapper, (NamedParam) accessible);
            }

            public void addToWrapper(final AccessorWrapper wrapper, final NamedParam accessible) {
                // Makes a single accessor, named by mName, that reads and replaces mParam on this
                // same NamedParam instance.
                wrapper.putAccessor(accessible.mName, new Accessor() {

                    @Override
                    public Object get() {
                        return accessible.mParam;
                    }

                    @Override
                    public void set(Object value) {
                        accessible.mParam = value;
                    }
                });
            }

            @Override
            public AccessorWrapper getWrapper(final Object accessible) {
                return AccessorFactory.super.getWrapper(accessible);
            }

            @Override
            public AccessorFactory init() {
                return AccessorFactory.super.init();
            }
        });
    }

    /**
     * Replaces any factory already registered for that exact class.
     */
    public static void put(Class containt, AccessorFactory factory) {
        sFactories.put(containt, factory);
    }

    public static void putAll(Map<Class, AccessorFactory> factories) {
        sFactories.putAll(factories);
    }

    @ForInvoker(methodId = INVOKER_ID)
    public static void register() {

    }

    public static AccessorFactory factory(Class clazz) {
        // Every Map implementation, such as HashMap or TreeMap, resolves to the one Map.class
        // entry, so a registration made for a specific Map type is never consulted.
        if(Map.class.isAssignableFrom(clazz)){
            clazz = Map.class;
        }
        AccessorFactory factory = sFactories.get(clazz);
        // Example: if only Base has a factory, factory(Derived.class) walks up Derived's
        // superclasses, finds Base's factory and stores it under Derived, so the next call finds
        // it directly. Interfaces are not searched.
        if (factory == null) {
            factory = findSuperFactory(clazz);
            if (factory != null) {
                sFactories.put(clazz, factory.init());
            }
        }
        // Returns null when neither the class nor any superclass is registered.
        return factory == null ? null : factory.init();
    }

    @Nonnull
    public static AccessorFactory factoryNonNull(Class clazz){
        // Falls back to SELF when no factory is found.
        return Optional.fromNullable(factory(clazz)).or(Accessors.SELF).init();
    }

    /**
     * Starts at the direct superclass, so a registration for clazz itself is skipped, and the
     * nearest ancestor wins.
     */
    public static AccessorFactory findSuperFactory(Class clazz){
        for(Class c = clazz.getSuperclass(); c != null; c = c.getSuperclass()){
            AccessorFactory result = sFactories.get(c);
            if(result != null){
                return result.init();
            }
        }
        return null;
    }

    @Nonnull
    public static AccessorFactory superFactoryNonNull(Class clazz){
        // Falls back to NOOP, which gives an empty wrapper, when no ancestor has a factory.
        return Optional.fromNullable(findSuperFactory(clazz)).or(Accessors.NOOP).init();
    }

    public static AccessorWrapper wrapper(Object obj){
        // obj must be non-null, because its runtime class drives the lookup.
        return factoryNonNull(obj.getClass()).getWrapper(obj);
    }

    /**
     * Holds the wrapped object fixed. set is inherited and throws NotImplementedException.
     */
    private static class SelfAccessor extends Accessor<Object>{
        private Object mValue;
        public SelfAccessor(Object val){
            mValue = val;
        }
        @Override
        public Object get() {
            return mValue;
        }
    }

}
