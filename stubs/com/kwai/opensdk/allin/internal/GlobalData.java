// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): its application context holder.
// Nothing starts the open SDK here, so no context is set.
package com.kwai.opensdk.allin.internal;

import android.content.Context;

public final class GlobalData {
    private static Context context;

    private GlobalData() {
    }

    public static Context getContext() {
        return context;
    }
}
