/*
 * Keeps one process-wide lookup from a class to the set of integer ids registered for it: register
 * adds a pair, and getIdMapping reads back every id stored for that class.
 */
package com.smile.gifshow.annotation.inject.inner;

import com.google.common.collect.MultimapBuilder;
import com.google.common.collect.SetMultimap;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.Set;

public final class ViewCheckerMapping {
    public static final String INVOKER_ID = "ViewCheckerMapping";

    private ViewCheckerMapping() {
    }

    /**
     * Values are hash sets, so registering the same class and id twice stores the id once.
     */
    private static final SetMultimap<Class, Integer> sIdMap = MultimapBuilder.hashKeys().hashSetValues().build();

    /**
     * For a class that was never registered, Guava returns an empty live view rather than null.
     */
    public static Set<Integer> getIdMapping(Class containt) {
        return sIdMap.get(containt);
    }

    public static void register(Class containt, int id) {
        sIdMap.put(containt, id);
    }

    @ForInvoker(methodId = INVOKER_ID)
    public static void doRegister() {
    }

}
