package com.kwai.chat.components.mydownloadmanager;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * File and storage checks for download tasks.
 */
class Helpers {
    static final Random random = new Random(System.currentTimeMillis());

    /**
     * Thrown when the destination file cannot be made; mReason is a MyDetailReasonEnum value.
     */
    static class GenerateSaveFileError extends Exception {
        final int mReason;
        final String mMessage;

        GenerateSaveFileError(int reason, String message) {
            super(message);
            mReason = reason;
            mMessage = message;
        }
    }

    /**
     * A valid path is absolute and names a file, not a directory.
     */
    static boolean isFilenameValid(String filename) {
        if (TextUtils.isEmpty(filename) || !filename.startsWith("/")) {
            return false;
        }
        File file = new File(filename);
        return !file.isDirectory();
    }

    /**
     * Makes the parent directories and checks the file can take contentLength bytes.
     */
    static void generateSaveFile(String filename, long contentLength) throws GenerateSaveFileError {
        if (!isFilenameValid(filename)) {
            throw new GenerateSaveFileError(MyDetailReasonEnum.REASON_FAIL_INVALID_FILE_PATH, "invalid file path " + filename);
        }
        File file = new File(filename);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new GenerateSaveFileError(MyDetailReasonEnum.REASON_FAIL_INVALID_FILE_PATH, "cannot create dir " + parent);
        }
        if (contentLength > 0 && parent != null && getAvailableBytes(parent) < contentLength) {
            throw new GenerateSaveFileError(MyDetailReasonEnum.REASON_FAIL_INSUFFICIENT_SPACE, "insufficient space for " + filename);
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                throw new GenerateSaveFileError(MyDetailReasonEnum.REASON_FAIL_OPEN_DESTINATION_FILE_EXCEPTION, "cannot create " + filename);
            }
        } catch (IOException e) {
            throw new GenerateSaveFileError(MyDetailReasonEnum.REASON_FAIL_OPEN_DESTINATION_FILE_EXCEPTION, "cannot create " + filename + ": " + e);
        }
    }

    static boolean isExternalMediaMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free bytes on the file system holding root, less the 4 blocks the system keeps back.
     */
    static long getAvailableBytes(File root) {
        StatFs stat = new StatFs(root.getPath());
        long availableBlocks = stat.getAvailableBlocksLong() - 4;
        return stat.getBlockSizeLong() * availableBlocks;
    }

    /**
     * The nearest existing directory above path, whose file system the download writes to.
     */
    static File getFilesystemRoot(String path) {
        File file = new File(path).getParentFile();
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file != null ? file : Environment.getDataDirectory();
    }
}
