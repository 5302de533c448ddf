package com.kwai.allin.ad;

/**
 * Result codes of ad loads and shows.
 */
public class ADCode {
    public static final int SUCCESS = 0;
    public static final int LOAD_FAILED = 101;
    public static final int NOT_INITED = 102;
    public static final int NO_SLOT = 103;
    public static final int NOT_READY = 104;

    public static String code2msg(int code) {
        switch (code) {
            case SUCCESS:
                return "success";
            case LOAD_FAILED:
                return "load failed";
            case NOT_INITED:
                return "sdk not initialized";
            case NO_SLOT:
                return "no slot id";
            case NOT_READY:
                return "ad not ready";
            default:
                return "error " + code;
        }
    }
}
