package com.kwai.chat.components.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * State of the external storage.
 */
public class SDcardUtils {
    /**
     * Below this many free bytes the card counts as full.
     */
    static final long MIN_FREE_BYTES = 1024L * 1024L;

    public static boolean isSDCardUnavailable() {
        String state = Environment.getExternalStorageState();
        return !Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_SHARED.equals(state);
    }

    public static boolean isSDCardBusy() {
        return Environment.MEDIA_SHARED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSDCardFull() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() < MIN_FREE_BYTES;
        } catch (Exception e) {
            return false;
        }
    }
}
