/*
 * Process-wide singleton holding upload state: the uploading flag that LogUploader and the upload
 * callbacks use as a one-at-a-time guard, the zip location, and the size limits. cleanOldLogs also
 * sets the zip directory to the app cache dir, so getZipPath depends on whether it has run. The
 * limits are fixed by field initializers and have no setters.
 */
package com.kwai.logger.upload;

import android.content.Context;
import android.os.Environment;

import app.ui.resids.CommonUtils;

import java.io.File;
import java.util.Arrays;

/**
 * The type Upload config.
 */
public class UploadConfig {

    private static UploadConfig instance = new UploadConfig();
    private boolean uploading;
    private String zipFileName = "logger.zip";
    /**
     * 52428800 bytes is 50 MiB, the size budget for the newest log folders kept under each custom
     * root.
     */
    private int maxTotalSize = 52428800;
    /**
     * 1048576 bytes is 1 MiB, the largest zip LogUploader sends on a network that is neither Wi-Fi
     * nor DUN.
     */
    private int maxFileSize = 1048576;
    private File zipDir;

    private UploadConfig() {

    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static UploadConfig getInstance() {
        return instance;
    }

    /**
     * Gets max file size.
     *
     * @return the max file size
     */
    public int getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * Gets zip path.
     *
     * @return the zip path
     */
    public String getZipPath() {
        // Before cleanOldLogs sets zipDir, the zip lives at the external storage root. Afterwards
        // it is <cacheDir>/logger.zip.
        File dir = zipDir;
        if (dir == null) {
            return Environment.getExternalStorageDirectory() + "/" + zipFileName;
        }
        return dir.getAbsolutePath() + "/" + zipFileName;
    }

    /**
     * Reset.
     */
    public void reset() {
    }

    /**
     * Is uploading boolean.
     *
     * @return the boolean
     */
    public boolean isUploading() {
        return uploading;
    }

    /**
     * Clean old logs.
     *
     * @param context the context
     */
    public void cleanOldLogs(Context context) {
        // The cache dir becomes the zip location even when the cleanup below returns early.
        if (context != null && context.getCacheDir() != null) {
            zipDir = context.getCacheDir();
        }

        String strLogRootDir = CommonUtils.getLoggerStringPreference(context, "KEY_LOG_ROOT_DIRS", "");
        String strCustomLogRootDir = CommonUtils.getLoggerStringPreference(context,
                "CUSTOM_LOG_ROOT_DIRS", "");

        String[] logRootDirs = null;
        // Cleanup runs only when the custom roots preference is non-empty and differs from
        // KEY_LOG_ROOT_DIRS. The value is split on commas, so "a,b" gives roots a and b.
        if (!strCustomLogRootDir.isEmpty() && !strCustomLogRootDir.equals(strLogRootDir)) {
            logRootDirs = strCustomLogRootDir.split(",");
        }

        if (logRootDirs == null) {
            return;
        }
        for (String strRootDir : logRootDirs) {
            int i;
            long totalSize;
            File logRootDir = new File(strRootDir);
            File[] files = logRootDir.listFiles(new DirectoryFilter(this));
            // 目录不存在或不可读时跳过
            if (files == null) {
                continue;
            }
            // Walks the folders newest first, adding up the sizes of plain files directly inside
            // each. A folder whose listing is null counts as zero and is kept.
            Arrays.sort(files, new FileTimeComparator(this));
            for (i = 0, totalSize = 0; i < files.length; ++i) {
                File[] list = files[i].listFiles();
                if (list == null) {
                    continue;
                }
                for (File f : list) {
                    if (f.isFile()) {
                        totalSize += f.length();
                    }
                }

                // The loop breaks without advancing i, so the folder that reaches the limit is
                // deleted too. With sizes of 30, 25 and 10 MiB, the total hits 55 at i=1, so only
                // the newest folder is kept.
                if (totalSize >= maxTotalSize) {
                    break;
                }
            }
            for (; i < files.length; ++i) {
                CommonUtils.deleteRecursively(files[i]);
            }
        }
    }

    /**
     * Sets uploading.
     *
     * @param uploading the uploading
     */
    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }


}
