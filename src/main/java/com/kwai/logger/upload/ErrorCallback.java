/*
 * Receives an error code and message when an operation fails.
 */
package com.kwai.logger.upload;

public interface ErrorCallback {
    void onError(int errorCode, String errorMessage);
}
