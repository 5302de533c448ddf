/*
 * Zips a log directory and uploads it after several checks. uploadLogs refuses while
 * UploadConfig's shared uploading flag is set. It then verifies a non-empty task id with the
 * server, cleans old log folders, and zips param.logDir to UploadConfig's zip path. Finally it
 * checks the network and file size before handing the zip to UploadHelper.startUpload with a
 * FailureHandler. The flag is set only just before that hand-off and is cleared by the callbacks,
 * so the steps must stay in this order. Each refusal detected here reports an error code to the
 * listener, which the first two checks use without a null check.
 */
package com.kwai.logger.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONException;

import app.ui.resids.CommonUtils;

import com.kwai.logger.KwaiLogger;
import com.kwai.logger.UploadLogListener;
import com.kwai.logger.http.EventReporter;
import com.kwai.logger.http.LogHttpClient;
import com.kwai.logger.utils.KwaiLogConstant;
import com.kwai.logger.utils.UploadHelper;

import app.log.LogControl;
import app.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipOutputStream;

/**
 * @description 上传日志的方法.
 */
public class LogUploader {

    /**
     * 上传日志的方法.
     *
     * @param context        the context
     * @param param 上传任务的参数
     * @param listener       the listener
     */
    public static void uploadLogs(Context context, @NonNull UploadParams param,
                                  UploadLogListener listener) throws JSONException {
        // Only one upload at a time: the flag stays set from the hand-off until an upload callback
        // clears it.
        if (UploadConfig.getInstance().isUploading()) {
            listener.onFailure(KwaiLogConstant.Error.FREQUENCE_EXCEED.getErrCode(),
                    KwaiLogConstant.Error.FREQUENCE_EXCEED.getErrMsg());
            return;
        }

        String taskId = param.taskId;
        String did = param.did;
        boolean checkPassed = true;

        KwaiLogger.logInfo("LogTaskManager", "check begin for task: " + taskId + ", did=" +
                did);

        // 如果taskId为null, 就不去服务端检验了
        if (!TextUtils.isEmpty(taskId)) {
            // blockingFirst waits on the calling thread for the server reply, whose data
            // reportLogStartEvent turns into the pass or fail result. Any exception on the way
            // counts as a failed check.
            try {
                checkPassed = LogHttpClient.getInstance().startCheck(taskId, did)
                        .map((o) -> o.getData())
                        .map(EventReporter::reportLogStartEvent)
                        .blockingFirst();
            } catch (Exception e) {
                KwaiLogger.logError("LogTaskManager", "check begin failed: taskId=" +
                        taskId, e);
                checkPassed = false;
            }
        }

        if (!checkPassed) {
            listener.onFailure(-1, "check begin fail.");
            return;
        }

        // 清理旧文件
        UploadConfig.getInstance().cleanOldLogs(context);
        // 压缩文件
        boolean zipStatus = zipLogs(new String[]{param.logDir},
                UploadConfig.getInstance().getZipPath());

        if (zipStatus) {
            // cleanOldLogs has just pointed the zip directory at the cache dir, so this is the
            // same path zipLogs wrote to.
            File zipFile = new File(UploadConfig.getInstance().getZipPath());
            // 检查网络
            boolean isAvailable = false;
            // If there is no ConnectivityManager or no active network, isAvailable stays false and
            // the NO_NETWORK error is reported below.
            ConnectivityManager availableMgr = null;
            try {
                availableMgr = (ConnectivityManager) context.getSystemService
                        (Context.CONNECTIVITY_SERVICE);
            } catch (Exception ignore) {
            }
            if (availableMgr != null) {
                NetworkInfo activeInfo =
                        availableMgr.getActiveNetworkInfo();
                isAvailable = null != activeInfo && activeInfo.isAvailable();
            }

            // Wi-Fi is always allowed and a TYPE_MOBILE_DUN network is allowed at any size. Any
            // other network needs the zip to be smaller than getMaxFileSize (1048576 bytes). For
            // example, a 2 MB zip over ordinary mobile data is refused and reported as NO_NETWORK.
            boolean allow = false;
            if (isAvailable) {
                try {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService
                            (Context.CONNECTIVITY_SERVICE);
                    if (connMgr != null) {
                        NetworkInfo activeInfo =
                                connMgr.getActiveNetworkInfo();
                        allow = null != activeInfo && (ConnectivityManager.TYPE_WIFI ==
                                activeInfo.getType());
                    }
                } catch (Exception ignore) {
                }
                // 非wifi，检查网络类型
                if (!allow) {
                    boolean isMobileDun = false;
                    try {
                        ConnectivityManager connMgr = (ConnectivityManager)
                                context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connMgr != null) {
                            NetworkInfo activeInfo =
                                    connMgr.getActiveNetworkInfo();
                            if (activeInfo != null) {
                                isMobileDun = activeInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN;
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // 非DUN网络时，文件超过最大值则不上传
                    allow = isMobileDun
                            || zipFile.length() < UploadConfig.getInstance().getMaxFileSize();
                }
                if (allow) {
                    // The flag is set before the existence check, so the missing-file branch
                    // clears it again; otherwise every later call would be refused.
                    UploadConfig.getInstance().setUploading(true);
                    // 上传日志的文件不存在或者操作时产生异常
                    if (!zipFile.exists()) {
                        UploadConfig.getInstance().setUploading(false);
                        listener.onFailure(KwaiLogConstant.Error.ZIP_FOLDER.getErrCode(),
                                KwaiLogConstant.Error.ZIP_FOLDER.getErrMsg());
                        return;
                    }
                    // 真实上传
                    UploadHelper.startUpload(param,
                            UploadConfig.getInstance().getZipPath(), "zip",
                            "application/zip", true,
                            new FailureHandler(listener, zipFile, param));
                    // From here the outcome no longer comes back through this method. On error,
                    // the FailureHandler deletes the zip, notifies the listener and clears the
                    // flag.
                    return;
                }
            }
            // Reached both when no network is available and when the size rule refuses the upload.
            // Both cases report NO_NETWORK.
            if (listener != null) {
                listener.onFailure(KwaiLogConstant.Error.NO_NETWORK.getErrCode(),
                        KwaiLogConstant.Error.NO_NETWORK.getErrMsg());
            }
        } else {
            if (listener != null) {
                listener.onFailure(KwaiLogConstant.Error.ZIP_FOLDER.getErrCode(),
                        KwaiLogConstant.Error.ZIP_FOLDER.getErrMsg());
            }
        }
    }

    /**
     * Returns true only when at least one given path is an existing directory and writing the
     * archive raised no IOException. Missing paths are skipped with a warning, so {"/a",
     * "/missing"} zips only /a. An old zip at the destination is deleted first.
     */
    private static boolean zipLogs(String[] logDirs, String zipDstPath) {
        boolean zipSuc = false;
        int validLen = (logDirs == null) ? 0 : logDirs.length;
        if (validLen != 0 && !TextUtils.isEmpty(zipDstPath)) {
            List<File> logDirList = new ArrayList<>(logDirs.length);
            for (String logPathStr : logDirs) {
                File logPath = new File(logPathStr);
                if (logPath.exists() && logPath.isDirectory()) {
                    logDirList.add(logPath);
                } else {
                    Logger.logWarn("ZipLoginput fileDir " + logPathStr + " not exists");
                }
            }
            validLen = logDirList.size();

            if (validLen != 0) {
                File zipFile = new File(zipDstPath);
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                File[] logDirArray = logDirList.toArray(new File[logDirList.size()]);
                if (logDirArray != null && logDirArray.length >= 1) {
                    ZipOutputStream zipOutputStream = null;
                    try {
                        // One 4096-byte copy buffer is shared by every UploadHelper.zipFile call.
                        byte[] buff = new byte[4096];
                        zipOutputStream = new ZipOutputStream(new BufferedOutputStream
                                (new FileOutputStream(zipFile, false)));
                        for (File logDir : logDirArray) {
                            UploadHelper.zipFile(zipOutputStream, logDir, null, buff);
                        }

                        zipOutputStream.flush();
                        zipOutputStream.closeEntry();
                        zipSuc = true;
                    } catch (IOException exception) {
                        if (LogControl.getTraceEnabled("log_control_utils")) {
                            Logger.logError(exception);
                        }
                    } finally {
                        // Closes the stream on every path, including after an IOException. In that
                        // case a partial zip may remain on disk while zipSuc stays false.
                        CommonUtils.flushAndCloseQuietly(zipOutputStream);
                    }

                }
            }
        }

        return zipSuc;
    }

}
