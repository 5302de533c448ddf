// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): its build constants.
package com.kwai.opensdk.allin.internal.utils;

public final class Constant {
    public static final boolean DEBUG = false;

    private Constant() {
    }
}
