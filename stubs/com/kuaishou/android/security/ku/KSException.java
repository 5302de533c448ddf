// Stand-in for the security SDK's exception (com.kuaishou.android.security.ku.KSException).
package com.kuaishou.android.security.ku;

public class KSException extends Exception {

    private final int errorCode;

    public KSException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
