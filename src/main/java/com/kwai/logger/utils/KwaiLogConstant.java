package com.kwai.logger.utils;

/**
 * Codes and messages the upload listener gets on failure.
 */
public final class KwaiLogConstant {

    private KwaiLogConstant() {
    }

    public enum Error {
        FREQUENCE_EXCEED(-1001, "an upload is already running"),
        ZIP_FOLDER(-1002, "zipping the log folder failed"),
        NO_NETWORK(-1003, "no network"),
        REQUEST_UPLOAD(-1004, "requesting the upload failed"),
        TOKEN_INVALID(-1005, "upload token invalid");

        private final int errCode;
        private final String errMsg;

        Error(int errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
