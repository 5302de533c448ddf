package com.kwai.logger.internal;

/**
 * Names of the statistics events the log upload reports.
 */
public final class LogConstants {

    private LogConstants() {
    }

    public enum LogEventKey {
        OBIWAN_BEFORE_BEGIN_UPLOAD("obiwan_before_begin_upload"),
        OBIWAN_DID_UPLOAD_FAILED("obiwan_did_upload_failed"),
        OBIWAN_DID_UPLOAD_SUCCEED("obiwan_did_upload_succeed");

        private final String eventKey;

        LogEventKey(String eventKey) {
            this.eventKey = eventKey;
        }

        public String getEventKey() {
            return eventKey;
        }
    }
}
