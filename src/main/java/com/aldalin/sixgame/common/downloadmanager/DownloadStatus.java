package com.aldalin.sixgame.common.downloadmanager;

/**
 * Checks on a stored download status (the system download manager's codes: 1 pending, 2 running,
 * 4 paused, 8 successful, 16 failed).
 */
public final class DownloadStatus {

    public static boolean isType16(int status) {
        return 16 == status;
    }

    public static boolean isType4(int status) {
        return 4 == status;
    }

    public static boolean isType8(int status) {
        return 8 == status;
    }

    public static boolean isType1Or2(int status) {
        return 1 == status || 2 == status;
    }

    private DownloadStatus() {
    }
}
