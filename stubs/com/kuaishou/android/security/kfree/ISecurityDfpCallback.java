// Stand-in for the security SDK's device-fingerprint callback
// (com.kuaishou.android.security.kfree.ISecurityDfpCallback).
package com.kuaishou.android.security.kfree;

public interface ISecurityDfpCallback {
    void onSuccess(String dfpId);

    void onFailed(int code, String message);
}
