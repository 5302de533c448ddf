// Stand-in for the security SDK's init listener (com.kuaishou.android.security.ku.klog.KSecuritySdkILog).
package com.kuaishou.android.security.ku.klog;

import com.kuaishou.android.security.ku.KSException;

public interface KSecuritySdkILog {
    void report(String key, String value);

    void onSecuriySuccess();

    void onSeucrityError(KSException e);
}
