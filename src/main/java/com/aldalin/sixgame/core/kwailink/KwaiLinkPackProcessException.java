package com.aldalin.sixgame.core.kwailink;

/**
 * A link response that could not be used: the server's error code, or -1 (no packet or data),
 * -2 (empty parse result), -3 (payload is not the expected message).
 */
public class KwaiLinkPackProcessException extends Exception {
    private final int errorCode;

    public KwaiLinkPackProcessException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
