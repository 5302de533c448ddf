package com.kwai.chat.kwailink.base;

/**
 * A failed link send, with the link error code (-1000 timeout, -1001 link error, ...).
 */
public class KwaiLinkException extends Exception {

    private final int errorCode;

    public KwaiLinkException(int errorCode, String message) {
        super("KwaiLink error " + errorCode + ": " + message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
