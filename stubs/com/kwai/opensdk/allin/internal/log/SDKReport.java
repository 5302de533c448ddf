// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): its event reporter. There is no
// report service here; events are dropped.
package com.kwai.opensdk.allin.internal.log;

import java.util.Map;

public final class SDKReport {
    private SDKReport() {
    }

    public static void report(String event, Map<String, String> params) {
    }
}
