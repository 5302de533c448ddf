// Stand-in for the maker's security SDK entry (com.kuaishou.android.security.KSecurity), which no
// registry serves. Initialize reports success so the app's callback chain runs; there is no
// device-fingerprint service here, so an eGid request always fails.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.kfree.ISecurityDfpCallback;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;

public final class KSecurity {

    private static volatile boolean initialized;

    private KSecurity() {
    }

    public static void Initialize(Context context, String appKey, String secret, String productName,
            String deviceId, KSecuritySdkILog log) throws KSException {
        if (context == null) {
            throw new KSException(1, "context is null");
        }
        initialized = true;
        log.onSecuriySuccess();
    }

    public static void getEGidByCallback(String productName, ISecurityDfpCallback callback) {
        if (!initialized) {
            callback.onFailed(2, "not initialized");
            return;
        }
        callback.onFailed(3, "no device fingerprint service");
    }
}
