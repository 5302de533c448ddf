/*
 * Maps numeric transport and source codes to short names, using two tables filled once in the
 * static initializer.
 */
package com.kwai.chat.kwailink.session;

import android.util.SparseArray;

public class SessionRouteNames {

    private static SparseArray<String> transportNames = new SparseArray<>();
    private static SparseArray<String> sourceNames = new SparseArray<>();

    static {
        transportNames.put(0, "none");
        transportNames.put(1, "tcp");
        transportNames.put(2, "http");

        sourceNames.put(1, "opt");
        sourceNames.put(2, "redirect");
        sourceNames.put(3, "recently");
        sourceNames.put(4, "dns");
        sourceNames.put(5, "bak");
        sourceNames.put(6, "cdn");
        sourceNames.put(7, "test");
    }

    /**
     * Codes outside the table, such as a transport of 3 or a source of 0, return null from
     * SparseArray.get.
     */
    public static String getTransportName(int transport) {
        return transportNames.get(transport);
    }

    public static String getSourceName(int source) {
        return sourceNames.get(source);
    }
}
