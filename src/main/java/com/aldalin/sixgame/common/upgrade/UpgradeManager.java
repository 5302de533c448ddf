/*
 * Keeps one process-wide upgrade state: the current UpgradeInfo, persisted as JSON in a
 * preference, and flags for loading that saved copy. checkUpgrade drives the flow: the first call
 * posts a task and returns, and later calls show the tip screen, start a background pre-download,
 * or post a server request at most every six hours. The server request sends a Client.Update
 * packet and keeps the reply unless the held version is newer. Download results arrive on the
 * event bus, where the finished apk is checked by MD5 and offered for install through a
 * notification.
 */
package com.aldalin.sixgame.common.upgrade;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.channel.ChannelManager;
import app.toast.ToastUtils;
import app.json.JsonUtil;
import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadManager;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadStatusChangeEvent;
import com.aldalin.sixgame.common.downloadmanager.DownloadRecord;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;
import com.aldalin.sixgame.core.permission.PermissionUtils;
import com.aldalin.sixgame.core.thirdpush.notification.NotificationHelper;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpgradeManager {


    /**
     * Volatile so that a thread reading a non-null value in getInstance sees a fully constructed
     * object.
     */
    private static volatile UpgradeManager onlyInstance = null;
    /**
     * Every apk file name built here is resolved under this directory on external storage.
     */
    static final String apkDir = Environment.getExternalStorageDirectory() + "/SixGame/apk/";

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static UpgradeManager getInstance() {
        if (onlyInstance == null) {
            synchronized (UpgradeManager.class) {
                if (onlyInstance == null) {
                    onlyInstance = new UpgradeManager();
                }

            }
        }
        return onlyInstance;

    }

    /**
     * Null means no pending upgrade is known in memory; it is filled from the preference or from a
     * server reply.
     */
    protected volatile UpgradeInfo upgradeInfo = null;
    /**
     * Turns true once the saved preference has been read, so the load happens only once per
     * process.
     */
    protected volatile boolean hasCheckedLocal = false;
    /**
     * Set when the load task is posted, so only one task is queued before hasCheckedLocal turns
     * true.
     */
    protected volatile boolean checkRunning = false;

    /**
     * Starts at zero, so the first check without upgrade info always passes the six-hour test and
     * requests from the server.
     */
    protected volatile long lastCheckTime;

    /**
     * Registration lets onEvent receive download status events; the constructor runs only from
     * getInstance.
     */
    private UpgradeManager() {
        EventBusHelper.register2(this);
    }

    /**
     * Every upgrade download uses the same fixed id; the downloading path is the temp path, which
     * onEvent compares to recognise this download, and the completed path is the final path.
     */
    static DownloadRecord buildDownloadTask(UpgradeInfo upgradeInfo) {
        DownloadRecord m = new DownloadRecord();
        m.setDownloadId(387462);
        m.setUrl(upgradeInfo.getDownloadUrl());
        m.setVersion(upgradeInfo.getLatestVersionName());
        m.setDownloadingPath(UpgradeManager.getTempPath(upgradeInfo));
        m.setCompletedPath(UpgradeManager.getFinalPath(upgradeInfo));
        return m;
    }





    /**
     * For version "2.1.0" and MD5 "ab12" this gives apkDir plus "2.1.0_ab12_temp.ins", so each
     * version and checksum has its own temp file.
     */
    static String getTempPath(UpgradeInfo upgradeInfo) {
        return apkPath(String.format(
                "%s_%s_temp.ins",
                upgradeInfo.getLatestVersionName(),
                upgradeInfo.getApkMD5()));

    }

    /**
     * Same naming as the temp path but with the "_install.ins" suffix, e.g.
     * "2.1.0_ab12_install.ins".
     */
    static String getInstallPath(UpgradeInfo upgradeInfo) {
        return apkPath(String.format(
                "%s_%s_install.ins",
                upgradeInfo.getLatestVersionName(),
                upgradeInfo.getApkMD5()));

    }

    /**
     * getName keeps only the last path segment, so "a/b_c.ins" becomes "b_c.ins" and a version
     * name or MD5 containing a slash cannot point outside apkDir.
     */
    private static String apkPath(String fileName) {
        return apkDir + new File(fileName).getName();
    }

    /**
     * Save upgrade info to preference.
     *
     * @param upgradeInfo UpgradeInfo.
     */
    void saveUpgradeInfo(UpgradeInfo upgradeInfo) {
        // The in-memory field is updated before the write, so later checks in this process see the
        // new value without reading the preference again.
        this.upgradeInfo = upgradeInfo;
        String info = JsonUtil.toJson(upgradeInfo);

        CommonUtils.putStringPreference(AppContext.getContext(), "pref_version_key_version_upgrade_info", info);
    }

    /**
     * POSTING runs this handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppDownloadStatusChangeEvent event) {
        if (event == null) {
            return;
        }

        if (event.isDownloadSuccess()) {
            if (upgradeInfo == null) {
                return;
            }
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("upgrade apk download success");
            }

            // Only an event whose downloading path matches the current info's temp path, ignoring
            // case, belongs to this upgrade; other downloads are ignored.
            final String destPath = getTempPath(upgradeInfo);
            if (destPath.equalsIgnoreCase(event.getDownloadingPath())) {
                // Without the "ShowNotification" extra the completed download is left untouched
                // and no notification is shown.
                if (!"ShowNotification".equals(event.getExtra())) {
                    return;
                }
                String path = event.getCompletedPath();

                final File downloadFile = new File(path);
                if (downloadFile.exists()) {
                    // check apk md5
                    boolean valid = isApkValid(downloadFile.getAbsolutePath(), upgradeInfo);

                    PendingIntent pendingIntent;

                    // On a matching MD5, tapping the notification opens the unknown-sources
                    // setting when this app may not install unknown apps, or the installer for the
                    // completed file otherwise; FLAG_CANCEL_CURRENT replaces any earlier pending
                    // intent with request code 0.
                    if (valid) {
                        Context context = AppContext.getContext();
                        if (!PermissionUtils.canInstallUnknownApps(context)) {
                            pendingIntent = PendingIntent.getActivity(context, 0, PermissionUtils.unknownAppSourcesIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
                        } else {
                            pendingIntent = PendingIntent.getActivity(context, 0, buildInstallIntent(new File(path)), PendingIntent.FLAG_CANCEL_CURRENT);

                        }

                        NotificationHelper.getInstance().show(AppContext.getContext().getString(R.string.setting_upgrade),
                                AppContext.getContext().getString(R.string.setting_upgrade_success),
                                pendingIntent);

                    } else {
                        // delete file
                        SystemUtils.deleteRecursively(downloadFile);
                    }

                }
            }
        } else {
            // When the destination file could not be opened, the apk directory is recreated so a
            // later attempt can write there.
            if (event.isFailOpenDestinationFileException()) {
                ensureApkDir();
            }
        }
    }

    /**
     * Hashes the file, turns the digest into hex and compares it with the expected MD5 ignoring
     * case; a null info, a missing algorithm or a read error all give false.
     */
    static boolean isApkValid(String filePath, UpgradeInfo info) {
        if (info == null) {
            return false;
        }

        try {
            String currentMd5 = StringUtils.toHexString(SystemUtils.computeMd5(new File(filePath)));
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("isApkFileValid fileath=" + filePath + "  fileMd5=" + currentMd5 + "  infoMD5=" + info.getApkMD5());
            }

            return info.getApkMD5().equalsIgnoreCase(currentMd5);
        } catch (NoSuchAlgorithmException e) {
            Logger.logError(e.getMessage());
        } catch (IOException e) {
            Logger.logError(e.getMessage());
        }
        return false;
    }

    /**
     * For version "2.1.0" and MD5 "ab12" the completed apk is apkDir plus "2.1.0_ab12.ins".
     */
    static String getFinalPath(UpgradeInfo upgradeInfo) {
        return apkPath(String.format("%s_%s.ins", upgradeInfo.getLatestVersionName(), upgradeInfo.getApkMD5()));
    }


    /**
     * Check new upgrade info.
     *
     * @param context Context
     */
    public void checkUpgrade(Activity context) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("checkLocalUpgradeInfo start mHasCheckedLocal=" + hasCheckedLocal);
        }
        // The flag is read before posting the load task, so the call that starts the load returns
        // without acting even if the task finishes at once.
        boolean checked = hasCheckedLocal;

        if (!hasCheckedLocal && !checkRunning) {
            checkRunning = true;
            AsyncTaskManager.postUrgentTask(new CheckLocalUpgradeTask(this));

        }

        if (!checked) {
            // local upgrade info is not loaded yet
            return;
        }

        // Force upgrade is tested first, so it shows the tip screen even after a user cancel;
        // otherwise a cancel stops here, a tried download shows the tip, and a fresh upgrade is
        // pre-downloaded in the background.
        if (upgradeInfo != null) {
            if (upgradeInfo.isForceUpgrade()) {
                UpgradeTipActivity.start(context, upgradeInfo);
                return;
            }
            if (upgradeInfo.isCancelByUser()) {
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("upgrade is cancel by user");
                }
                return;
            }

            if (upgradeInfo.hasTryDownload()) {
                UpgradeTipActivity.start(context, upgradeInfo);
            } else {
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("upgrade start preDownload");
                }
                AsyncTaskManager.postLongTask(new PreDownloadTask(this, upgradeInfo));
            }
        } else {
            // 3600 × 6 × 1000 = 21,600,000 ms, six hours; Math.abs makes a clock moved backwards
            // by more than that also trigger a request.
            if (Math.abs(System.currentTimeMillis() - lastCheckTime) > 3600L * 6 * 1000) {
                AsyncTaskManager.postLongTask(new RequestUpgradeTask(this));
            }
        }

    }

    /**
     * The flag is set before reading, so a second call returns at once even if the preference is
     * empty or unparsable.
     */
    void checkLocalUpgradeInfo() {
        if (hasCheckedLocal) {
            return;
        }
        hasCheckedLocal = true;
        String info = CommonUtils.getStringPreference(AppContext.getContext(), "pref_version_key_version_upgrade_info", "");
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("checkLocalUpgradeInfo=" + info);
        }
        if (TextUtils.isEmpty(info)) {
            return;
        }
        UpgradeInfo localInfo = JsonUtil.fromJson(info, UpgradeInfo.class);
        // The parsed value replaces the in-memory info as it stands, including a null parse
        // result.
        upgradeInfo = localInfo;
        // the installed version already reached the saved one, drop the saved info and the apk files
        if (localInfo != null
                && SixGameUtils.isVersionNewer(SystemUtils.getVersionName(AppContext.getContext()),
                localInfo.getLatestVersionName())) {
            // Saving null also clears the in-memory field, and the apk directory is recreated
            // empty after deletion.
            saveUpgradeInfo(null);
            SystemUtils.deleteRecursively(new File(apkDir));
            ensureApkDir();
        }
    }

    void requestUpgradeInfo(boolean useToast) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("checkNewUpgradeInfo isSendAvailable="
                    + KwaiLinkClientManager.getInstance().isConnected() + ", showToast=" + useToast);
        }
        // Without a connection nothing is sent and lastCheckTime stays unchanged, so the next
        // checkUpgrade tries again.
        if (!KwaiLinkClientManager.getInstance().isConnected()) {
            return;
        }

        // Stamped before sending, so a failed or empty reply still counts toward the six-hour
        // wait.
        lastCheckTime = System.currentTimeMillis();

        PacketData data = new PacketData();
        SixGameAppConfig.ClientUpdateRequest req = new SixGameAppConfig.ClientUpdateRequest();
        req.clientType = 1;
        req.versionName = SystemUtils.getVersionName(AppContext.getContext());
        req.channel = ChannelManager.getReleaseChannel();


        // The buffer is sized exactly to the serialized request and filled from offset zero.
        byte[] bytes = new byte[req.getSerializedSize()];

        MessageNano.toByteArray(req, bytes, 0, bytes.length);

        data.setData(bytes);
        data.setCommand("Client.Update");

        PacketData response = KwaiLinkClientManager.getInstance().sendPacket(data,10000);
        UpgradeInfo upgradeInfo = null;

        try {
            // Each field of the reply is copied into a fresh UpgradeInfo stamped with the current
            // time; a packet processing error leaves it null.
            upgradeInfo = new UpgradeInfo();
            SixGameAppConfig.ClientUpdateResponse r = ApiUtils.parsePacket(response, SixGameAppConfig.ClientUpdateResponse.class);
            upgradeInfo.setLatestVersionName(r.latestVersionName);
            upgradeInfo.setDownloadUrl(r.downloadUrl);
            upgradeInfo.setApkMD5(r.md5);
            upgradeInfo.setApkSize(r.size);
            upgradeInfo.setDesc(r.desc);
            upgradeInfo.setTitle(r.title);
            upgradeInfo.setForceUpgrade(r.forceUpdate);
            upgradeInfo.setSavedTime(System.currentTimeMillis());

        } catch (KwaiLinkPackProcessException e) {
            upgradeInfo = null;
            Logger.logWarn("getUpgradeInfo e=" + e.getMessage());
        }

        if (Logger.isTraceEnabled()) {
            Logger.logDebug("get upgrade info=" + upgradeInfo);
        }

        // A missing reply or an empty download URL counts as no upgrade, and the toast appears
        // only when the caller asked for it.
        if (upgradeInfo == null || TextUtils.isEmpty(upgradeInfo.getDownloadUrl())) {
            if (useToast) {
                ToastUtils.showShortRes(R.string.setting_no_upgrade_info);
            }
            return;
        }

        // ignore old version
        if (this.upgradeInfo != null) {
            // If the held version is newer than the reply's, the reply is dropped; otherwise the
            // reply replaces it and is persisted.
            if (SixGameUtils.isVersionNewer(this.upgradeInfo.getLatestVersionName(), upgradeInfo.getLatestVersionName())) {
                return;
            }
        }

        saveUpgradeInfo(upgradeInfo);

    }





    /**
     * NEW_TASK is needed because the intent is started from a pending intent rather than from an
     * activity.
     */
    static Intent buildInstallIntent(@NonNull File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= 24) {
            //用 fileProvider代替 file://
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(AppContext.getContext(), "com.aldalin.sixgame.upgrade.fileProvider", file),
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }

        return intent;
    }

    /**
     * The tried flag is set before the space check, so even when space is too short the next
     * checkUpgrade shows the tip screen instead of pre-downloading again.
     */
    static void preDownload(UpgradeInfo info) {
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("preDownload info=" + info);
        }
        info.setHasTryDownload(true);
        if (AppDownloadManager.getInstance().hasFreeSpaceAbove(info.getApkSize())) {
            AppDownloadManager.getInstance().startDownload(buildDownloadTask(info));
        }
    }

    /**
     * mkdirs also creates any missing parent directories.
     */
    static void ensureApkDir() {
        String path = apkDir;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
