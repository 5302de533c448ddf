/*
 * Drives the download, verification and unpacking of game packages and game engines, keeping a
 * stored download record for each item next to the shared MyDownloadManager queue. Public entry
 * points (checkAndUpgrade*, startDownload*, the storage and network checks) end in downloadGame or
 * downloadGameEngine. Those methods reuse, resume or drop an existing record, install from a
 * verified zip already on disk, or enqueue a new request and insert a record. Queue status events
 * come back through the subscribed onEvent handlers, which verify the MD5, unzip into the resource
 * directory and post GameDownloadStatusChangeEvent codes. Progress events feed the size maps held
 * in AppDownloadManager, and initImpl registers on the bus and rebuilds the key-to-id and size
 * maps from stored game records.
 */
package com.aldalin.sixgame.game.mgr;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;

import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.kwai.chat.components.mydownloadmanager.MyDownloadInfoProgressChangeEvent;
import com.kwai.chat.components.mydownloadmanager.MyDownloadInfoStatusChangeEvent;
import com.kwai.chat.components.mydownloadmanager.MyDownloadManager;
import com.kwai.chat.components.mydownloadmanager.MyDownloadStatusEnum;
import app.log.Logger;
import com.kwai.chat.components.utils.SystemUtils;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadManager;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadRecordBiz;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadRecordDataObj;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadStatusEnum;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.core.utils.BizUtils;
import com.aldalin.sixgame.game.R;
import com.aldalin.sixgame.game.activity.GameLoadingActivity;
import com.aldalin.sixgame.game.biz.GameResourceBiz;
import com.aldalin.sixgame.game.cache.GameEngineCache;
import com.aldalin.sixgame.game.cache.GameInfoCache;
import com.aldalin.sixgame.game.data.GameEngineInfo;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.enums.GameDownloadRecordTypeEnum;
import com.aldalin.sixgame.game.event.GameDownloadProgressChangeEvent;
import com.aldalin.sixgame.game.event.GameDownloadStatusChangeEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton whose only own state is the unzip path set; download ids, sizes and key
 * mappings live in AppDownloadManager and the record store, linked by the strings from getKey.
 */
public class GameDownloadManager extends BaseManager {

    /**
     * Written once under the class lock in getInstance; volatile makes the unlocked first read in
     * the double check see a fully built instance.
     */
    private static volatile GameDownloadManager sInstance;
    // 标记正在解压的文件，避免重复解压
    private final HashSet<String> mUnzipingFilePathSet = new HashSet<>();

    /**
     * Private so the only instance comes from getInstance.
     */
    private GameDownloadManager() {

    }

    /**
     * Stores the bytes reached for a download id in AppDownloadManager's shared map, which
     * getDownloadPercent reads through the key-to-id mapping; initImpl and the progress handler
     * are the writers.
     */
    private void addDownloadedSize(long downloadId, long size) {
        AppDownloadManager.getInstance().addDownloadId2DownloadedSize(downloadId, size);
    }

    /**
     * Links a getKey string to the queue's download id; getDownloadPercent resolves progress by
     * key, so every path that starts, resumes or re-attaches a download registers the key here.
     */
    private void addKey2DownloadId(String key, long downloadId) {
        AppDownloadManager.getInstance().addKey2DownloadId(key, downloadId);
    }

    /**
     * Stores the expected total bytes for a download id next to the downloaded size, from the
     * second element of the queue's size pair.
     */
    private void addTotalSize(long downloadId, long size) {
        AppDownloadManager.getInstance().addDownloadId2TotalSize(downloadId, size);
    }

    /**
     * Keys on the absolute path so two File objects naming the same zip match; the set's own
     * monitor guards every access because the success handlers and the background downloadGame
     * tasks may run on different threads.
     */
    private void addUnzipingFile(final File file) {
        if (file != null) {
            synchronized (mUnzipingFilePathSet) {
                mUnzipingFilePathSet.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Treats a leftover completed zip as usable only when its MD5, rendered as hex, equals the
     * game's expected MD5 ignoring case; a missing file, a null digest or any exception while
     * hashing all give false, which sends the caller on to a fresh download.
     */
    private boolean checkExistedValidDownloadedZipFile(GameInfo gameInfo) {
        File downloadedFile = GameResourceBiz.getDownloadedFile(gameInfo);
        if (downloadedFile != null && downloadedFile.exists()) {
            try {
                String md5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadedFile));
                if (md5 != null && md5.equalsIgnoreCase(gameInfo.getMd5())) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Same test as the game overload, applied to the engine's completed-zip path and the engine's
     * MD5.
     */
    private boolean checkExistedValidDownloadedZipFile(GameEngineInfo gameEngineInfo) {
        File downloadedFile = GameResourceBiz.getDownloadedFile(gameEngineInfo);
        if (downloadedFile != null && downloadedFile.exists()) {
            try {

                String md5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadedFile));
                if (md5 != null && md5.equalsIgnoreCase(gameEngineInfo.getMd5())) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    // 检查是否已经存在可用对应版本的引擎
    private boolean checkExistedValidGameEngineFile(GameEngineInfo gameEngineInfo) {
        // An empty recorded version means no engine is installed; otherwise the installed engine
        // counts when BizUtils.isNotLessThan holds for the installed version against the required
        // one.
        String existedGameEngineVersion = GameResourceBiz.getExistedGameEngineVersion(gameEngineInfo);
        if (!TextUtils.isEmpty(existedGameEngineVersion) && BizUtils
                .isNotLessThan(existedGameEngineVersion, gameEngineInfo.getEngineVersion())) {
            return true;
        }
        return false;
    }

    // checkExistedValidGameFile 检查是否已经存在可用对应版本的游戏
    private boolean checkExistedValidGameFile(GameInfo gameInfo) {
        // Same rule for a game: empty installed version gives false, otherwise the result of
        // isNotLessThan for installed against target version.
        String existedGameVersion = GameResourceBiz.getExistedGameVersion(gameInfo);
        if (!TextUtils.isEmpty(existedGameVersion) && BizUtils
                .isNotLessThan(existedGameVersion, gameInfo.getGameVersion())) {
            return true;
        }
        return false;
    }

    /**
     * Resume counterpart of checkStorageAndStartDownload: with less than 30 * 1024 * 1024 =
     * 31,457,280 bytes free an Activity gets a non-cancelable notice and false is returned.
     * availableBytes starts at Long.MAX_VALUE, so a failed space query lets the resume proceed,
     * and a context that is not an Activity skips the space check entirely.
     */
    private boolean checkStorageResumeDownloadGame(final Context context, GameInfo gameInfo) {
        if (gameInfo != null) {
            long availableBytes = Long.MAX_VALUE;
            try {
                availableBytes = CommonUtils.getAvailableExternalStorage();
            } catch (Throwable e) {
                Logger.logError(e.getMessage());
            }
            if ((context instanceof Activity) && (availableBytes < 30 * 1024 * 1024)) {
                Activity activity = (Activity) context;
                new MyAlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(activity.getString(R.string.download_failure))
                        .setMessage(activity.getString(R.string.download_failure_tip))
                        .setPositiveButton(activity.getString(R.string.known), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                return false;
            }

            // resumeDownloadGame acts only on a paused record, yet true is returned even when
            // nothing was resumed.
            resumeDownloadGame(gameInfo);
            return true;
        }
        return false;
    }

    private void deleteByDownloadId(final long[] downloadIds, boolean deleteRecord) {
        if (downloadIds != null) {
            getMyDM().remove(downloadIds);
            if (deleteRecord) {
                AppDownloadRecordBiz.deleteAppDownloadRecordByDownloadIds(downloadIds);
            }
        }
    }

    /**
     * Clears the mark set by addUnzipingFile; the success paths call it after the zip is deleted,
     * so downloadGame never sees an unmarked path with the zip still present.
     */
    private void deleteUnzipingFile(final File file) {
        if (file != null) {
            synchronized (mUnzipingFilePathSet) {
                mUnzipingFilePathSet.remove(file.getAbsolutePath());
            }
        }
    }

    /**
     * Handles a failed or canceled queue entry. Size entries are dropped first, so progress stops
     * even when no record matches. With a record, the item is found from the record's extra, its
     * key mapping and partial download file are removed, code 2 is posted, and the record is
     * stored with status 16 and the queue's reason.
     */
    private void downloadFail(long downloadId, int reason) {
        Logger.logVerbose("downloadFail downloadId=" + downloadId);
        removeTotalSize(downloadId);
        removeDownloadedSize(downloadId);
        AppDownloadRecordDataObj appDownloadRecordDataObj = AppDownloadRecordBiz.getAppDownloadRecordDataObj(downloadId);
        if (appDownloadRecordDataObj != null) {
            if (GameDownloadRecordTypeEnum.isGame(appDownloadRecordDataObj.getDownloadType())) {
                GameInfo gameInfo = GameInfoCache.getInstance().getCache(appDownloadRecordDataObj.getExtra());
                if (gameInfo != null) {
                    Logger.logError("download game failed id=" + gameInfo.getGameId());
                    removeKey2DownloadId(getKey(gameInfo));
                    SystemUtils.deleteRecursively(GameResourceBiz.getDownloadingFile(gameInfo));
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameInfo));
                }
            } else if (GameDownloadRecordTypeEnum.isEngine(appDownloadRecordDataObj.getDownloadType())) {
                // parseIntSafe turns the stored engine type string back into the int
                // GameEngineCache is keyed by; downloadGameEngine wrote it with String.valueOf.
                GameEngineInfo gameEngineInfo = GameEngineCache.getInstance().getCache(CommonUtils.parseIntSafe(appDownloadRecordDataObj.getExtra()));
                if (gameEngineInfo != null) {
                    Logger.logError("download engine failed type=" + gameEngineInfo.getEngineType());
                    removeKey2DownloadId(getKey(gameEngineInfo));
                    SystemUtils.deleteRecursively(GameResourceBiz.getDownloadingFile(gameEngineInfo));
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameEngineInfo));
                }
            }

            // Runs even when the cache lookup misses, so the stored status is updated for every
            // record that was found.
            AppDownloadRecordBiz.updateRecordDownloadStatus(downloadId, 16, reason);
        }
    }

    /**
     * Brings one game to an installed state in stages. First any stored record for this game is
     * reconciled: a live queue entry is re-attached and resumed or restarted, a paused record is
     * resumed, and stale, finished or failed records are deleted so control falls through. Then it
     * checks, in order, an installed copy, a verified zip on disk, and otherwise enqueues a new
     * download. Without network it returns before touching anything and posts no event.
     */
    private void downloadGame(GameInfo gameInfo) {
        if (!CommonUtils.isNetworkAvailable(AppContext.getContext())) {
            Logger.logVerbose("downloadGame no network return.");
            return;
        }
        // Looks up with type 0, the game version and the game id, the same values this method
        // stores when it enqueues further down.
        AppDownloadRecordDataObj downloadRecord = AppDownloadRecordBiz.getAppDownloadRecordDataObj(
                0,
                gameInfo.getGameVersion(),
                gameInfo.getGameId());
        if (downloadRecord != null) {
            Logger.logVerbose("game download status=" + downloadRecord.getDownloadStatus() + ", gameid=" + gameInfo.getGameId());
            if (AppDownloadStatusEnum.isDownloading(downloadRecord.getDownloadStatus())) { // 正在下载或等待中
                // The record only says downloading; the queue's own status decides. A paused entry
                // is resumed, a pending or running one is re-registered and the queue is told to
                // start, and any other queue state marks the record as stale.
                int downloadStatus = getDownloadStatusByDownloadId(downloadRecord.getDownloadId());
                if (MyDownloadStatusEnum.isPaused(downloadStatus)) {
                    // Re-registering the key keeps getDownloadPercent able to map this game to the
                    // existing download id.
                    addKey2DownloadId(getKey(gameInfo), downloadRecord.getDownloadId());
                    getMyDM().resume(downloadRecord.getDownloadId());
                    Logger.logVerbose("game has been paused ,resumed");
                    return;
                }
                if (MyDownloadStatusEnum.isPending(downloadStatus) || MyDownloadStatusEnum.isRunning(downloadStatus)) {
                    addKey2DownloadId(getKey(gameInfo), downloadRecord.getDownloadId());
                    getMyDM().startDownload();
                    Logger.logVerbose("game downloading");
                    return;
                }
                // else go down
                Logger.logVerbose("invalid game downloading status, need download");
                // Only the record is deleted here; control falls through to the checks below,
                // which may enqueue a new request.
                AppDownloadRecordBiz.deleteAppDownloadRecordByDownloadIds(new long[]{
                        downloadRecord.getDownloadId()
                });
            } else if (AppDownloadStatusEnum.isDownloadPause(downloadRecord.getDownloadStatus())) {// 已暂停
                Logger.logVerbose("game resume download");
                addKey2DownloadId(getKey(gameInfo), downloadRecord.getDownloadId());
                // resumeByDownloadId resumes the queue entry and also writes status 1 into the
                // record.
                resumeByDownloadId(new long[]{
                        downloadRecord.getDownloadId()
                });
                return;
            } else if (AppDownloadStatusEnum.isDownloadSuccess(downloadRecord.getDownloadStatus())
                    || AppDownloadStatusEnum.isDownloadFail(downloadRecord.getDownloadStatus())) {
                // Finished or failed records are removed so the checks below decide afresh and a
                // new record for this game and version can be inserted without a duplicate.
                Logger.logVerbose("deleted existed game downloadrecord.");
                AppDownloadRecordBiz.deleteAppDownloadRecordByDownloadIds(new long[]{
                        downloadRecord.getDownloadId()
                });
            }
        }

        // An installed copy that passes the version check ends the call with code 1 and no
        // download.
        if (checkExistedValidGameFile(gameInfo)) {
            EventBusHelper.post2(new GameDownloadStatusChangeEvent(1, gameInfo));
        } else if (checkExistedValidDownloadedZipFile(gameInfo)) {
            // 检查已经下载的文件是否可以使用
            final File file = GameResourceBiz.getDownloadedFile(gameInfo);
            // downloadSuccessGame marks this zip while it unzips it; a second extraction of the
            // same zip at the same time is skipped.
            if (isUnzipingFile(file)) {
                Logger.logWarn("downloadGame is unziping");
                return;
            }

            try {
                // 解压
                final File toFile = GameResourceBiz.getGameResFile(gameInfo);
                // Removes the previous extraction so the unzip starts from an empty target instead
                // of mixing with older files.
                SystemUtils.deleteSafely(toFile);
                if (SystemUtils.unzip(file, toFile)) {
                    // 标记文件
                    GameResourceBiz.genMarkFile(toFile);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(1, gameInfo));
                } else {
                    SystemUtils.deleteSafely(toFile);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameInfo));
                }
            } catch (Exception e) {
                Logger.logWarn("downloadGame existedValidDownloadedFile but unzip fail");
                EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameInfo));
            } finally {
                // The zip is deleted on every outcome, so after a failed unzip the next call takes
                // the fresh-download branch.
                SystemUtils.deleteRecursively(file);
            }
        } else {
            Logger.logDebug("game download start id=" + gameInfo.getGameId());
            try {
                // Clears any earlier partial file so the new request writes from the start.
                SystemUtils.deleteRecursively(GameResourceBiz.getDownloadingFile(gameInfo));
                MyDownloadManager.Request request = new MyDownloadManager.Request();
                request.setUrl(gameInfo.getUpgradeUrl());
                request.setFilePath(GameResourceBiz.getDownloadingFilePath(gameInfo));
                request.setTitle(gameInfo.getGameName());

                // The queue's id ties every later status and progress event back to the record
                // inserted below.
                final long downloadId = getMyDM().enqueue(request);

                AppDownloadRecordDataObj appDownloadRecordDataObj = new AppDownloadRecordDataObj();

                // Type 0, the game id as extra and the game version are the fields that
                // getKey(record), downloadSuccess and the progress handler later read back to find
                // this game.
                appDownloadRecordDataObj.setDownloadType(0);
                appDownloadRecordDataObj.setExtra(gameInfo.getGameId());
                appDownloadRecordDataObj.setDownloadId(downloadId);
                appDownloadRecordDataObj.setUrl(gameInfo.getUpgradeUrl());
                appDownloadRecordDataObj.setVersion(gameInfo.getGameVersion());
                appDownloadRecordDataObj.setDownloadingPath(GameResourceBiz.getDownloadingFilePath(gameInfo));
                appDownloadRecordDataObj.setCompletedPath(GameResourceBiz.getDownloadedFilePath(gameInfo));
                AppDownloadRecordBiz.insertAppDownloadRecord(appDownloadRecordDataObj);
                // The key is registered after the record is inserted; if enqueue or insert throws,
                // the catch removes the key and posts code 2.
                addKey2DownloadId(getKey(gameInfo), downloadId);
            } catch (Exception e) {
                Logger.logError("downloadGame exception=" + e);
                removeKey2DownloadId(getKey(gameInfo));
                EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameInfo));
            }
        }
    }

    /**
     * Engine mirror of downloadGame: records use type 1 with the engine type as a decimal string
     * in extra, the installed check is checkExistedValidGameEngineFile, extraction goes to
     * getGameEngineFile, and the request carries no title. A missing network also returns
     * silently.
     */
    private void downloadGameEngine(GameEngineInfo gameEngineInfo) {
        if (!CommonUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }

        AppDownloadRecordDataObj downloadRecord = AppDownloadRecordBiz.getAppDownloadRecordDataObj(
                1,
                gameEngineInfo.getEngineVersion(),
                String.valueOf(gameEngineInfo.getEngineType()));
        if (downloadRecord != null) {
            // Same reconciliation as in downloadGame: the queue status decides between resuming,
            // restarting the queue, or dropping a stale record.
            if (AppDownloadStatusEnum.isDownloading(downloadRecord.getDownloadStatus())) { // 正在下载或等待中
                int downloadStatus = getDownloadStatusByDownloadId(downloadRecord.getDownloadId());
                if (MyDownloadStatusEnum.isPaused(downloadStatus)) {
                    addKey2DownloadId(getKey(gameEngineInfo), downloadRecord.getDownloadId());
                    getMyDM().resume(downloadRecord.getDownloadId());
                    Logger.logVerbose("engine has been paused ,resumed");
                    return;
                }
                if (MyDownloadStatusEnum.isPending(downloadStatus) || MyDownloadStatusEnum.isRunning(downloadStatus)) {
                    addKey2DownloadId(getKey(gameEngineInfo), downloadRecord.getDownloadId());
                    getMyDM().startDownload();
                    Logger.logVerbose("engine downloading");
                    return;
                }
                // else go down
                Logger.logVerbose("invalid engine downloading status, need download");
                AppDownloadRecordBiz.deleteAppDownloadRecordByDownloadIds(new long[]{
                        downloadRecord.getDownloadId()
                });
            } else if (AppDownloadStatusEnum.isDownloadPause(downloadRecord.getDownloadStatus())) {// 已暂停
                Logger.logVerbose("engine resume download");
                addKey2DownloadId(getKey(gameEngineInfo), downloadRecord.getDownloadId());
                resumeByDownloadId(new long[]{
                        downloadRecord.getDownloadId()
                });
                return;
            } else if (AppDownloadStatusEnum.isDownloadSuccess(downloadRecord.getDownloadStatus())
                    || AppDownloadStatusEnum.isDownloadFail(downloadRecord.getDownloadStatus())) {
                Logger.logVerbose("deleted existed engine downloadrecord.");
                AppDownloadRecordBiz.deleteAppDownloadRecordByDownloadIds(new long[]{
                        downloadRecord.getDownloadId()
                });
            }
        }

        // An engine version that already passes the check ends the call with code 1.
        if (checkExistedValidGameEngineFile(gameEngineInfo)) {
            EventBusHelper.post2(new GameDownloadStatusChangeEvent(1, gameEngineInfo));
        } else if (checkExistedValidDownloadedZipFile(gameEngineInfo)) {
            // 检查已经下载的文件是否可以使用
            final File file = GameResourceBiz.getDownloadedFile(gameEngineInfo);
            // Skipped while downloadSuccessGameEngine holds the same zip in the unzip set.
            if (isUnzipingFile(file)) {
                Logger.logWarn("downloadGameEngine is unziping");
                return;
            }

            try {
                // 解压
                final File toFile = GameResourceBiz.getGameEngineFile(gameEngineInfo);
                SystemUtils.deleteSafely(toFile);
                if (SystemUtils.unzip(file, toFile)) {
                    // 标记文件
                    GameResourceBiz.genMarkFile(toFile);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(1, gameEngineInfo));
                } else {
                    SystemUtils.deleteSafely(toFile);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameEngineInfo));
                }
            } catch (Exception e) {
                Logger.logWarn("engine download existedValidDownloadedFile but unzip fail");
                EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameEngineInfo));
            } finally {
                // Deleted whatever the outcome, so a failed extraction is retried by downloading
                // again.
                SystemUtils.deleteRecursively(file);
            }
        } else {
            try {
                SystemUtils.deleteRecursively(GameResourceBiz.getDownloadingFile(gameEngineInfo));
                MyDownloadManager.Request request = new MyDownloadManager.Request();
                request.setUrl(gameEngineInfo.getUpgradeUrl());
                request.setFilePath(GameResourceBiz.getDownloadingFilePath(gameEngineInfo));

                // Enqueue happens before the record insert; an exception from either lands in the
                // catch, which drops the key and posts code 2.
                final long downloadId = getMyDM().enqueue(request);

                AppDownloadRecordDataObj appDownloadRecordDataObj = new AppDownloadRecordDataObj();

                appDownloadRecordDataObj.setDownloadType(1);
                appDownloadRecordDataObj.setExtra(String.valueOf(gameEngineInfo.getEngineType()));
                appDownloadRecordDataObj.setDownloadId(downloadId);
                appDownloadRecordDataObj.setUrl(gameEngineInfo.getUpgradeUrl());
                appDownloadRecordDataObj.setVersion(gameEngineInfo.getEngineVersion());
                appDownloadRecordDataObj.setDownloadingPath(GameResourceBiz.getDownloadingFilePath(gameEngineInfo));
                appDownloadRecordDataObj.setCompletedPath(GameResourceBiz.getDownloadedFilePath(gameEngineInfo));
                AppDownloadRecordBiz.insertAppDownloadRecord(appDownloadRecordDataObj);
                addKey2DownloadId(getKey(gameEngineInfo), downloadId);
                Logger.logVerbose("engine download start type=" + gameEngineInfo.getEngineType() + " downloadId=" + downloadId);
            } catch (Exception e) {
                Logger.logError(e);
                removeKey2DownloadId(getKey(gameEngineInfo));
                EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameEngineInfo));
            }
        }
    }

    /**
     * Reports a queue pause: posts code 3 for the matching game or engine and stores status 4 with
     * the queue's reason. Unlike downloadFail it keeps the key mapping, size entries and partial
     * file, so the download can be resumed and its percent still shown.
     */
    private void downloadPause(long downloadId, int reason) {
        Logger.logVerbose("downloadPause downloadId=" + downloadId);
        AppDownloadRecordDataObj appDownloadRecordDataObj = AppDownloadRecordBiz.getAppDownloadRecordDataObj(downloadId);
        if (appDownloadRecordDataObj != null) {
            if (GameDownloadRecordTypeEnum.isGame(appDownloadRecordDataObj.getDownloadType())) {
                GameInfo gameInfo = GameInfoCache.getInstance().getCache(appDownloadRecordDataObj.getExtra());
                if (gameInfo != null) {
                    Logger.logError("download game pause id=" + gameInfo.getGameId());
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(3, gameInfo));
                }
            } else if (GameDownloadRecordTypeEnum.isEngine(appDownloadRecordDataObj.getDownloadType())) {
                GameEngineInfo gameEngineInfo = GameEngineCache.getInstance().getCache(CommonUtils.parseIntSafe(appDownloadRecordDataObj.getExtra()));
                if (gameEngineInfo != null) {
                    Logger.logError("download engine pause type=" + gameEngineInfo.getEngineType());
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(3, gameEngineInfo));
                }
            }
            AppDownloadRecordBiz.updateRecordDownloadStatus(downloadId, 4, reason);
        }
    }

    /**
     * Dispatches by record type to the game or engine installer, then stores status 8. The
     * installers run on the thread that posted the queue event and include the MD5 hash and the
     * unzip. Size entries are removed whether or not a record was found.
     */
    private void downloadSuccess(long downloadId) {
        Logger.logDebug("downloadSuccess downloadId=" + downloadId);

        AppDownloadRecordDataObj appDownloadRecordDataObj = AppDownloadRecordBiz.getAppDownloadRecordDataObj(downloadId);
        if (appDownloadRecordDataObj != null) {
            if (GameDownloadRecordTypeEnum.isGame(appDownloadRecordDataObj.getDownloadType())) {
                downloadSuccessGame(appDownloadRecordDataObj);
            } else if (GameDownloadRecordTypeEnum.isEngine(appDownloadRecordDataObj.getDownloadType())) {
                downloadSuccessGameEngine(appDownloadRecordDataObj);
            }
            AppDownloadRecordBiz.updateRecordDownloadStatus(downloadId, 8, 0);
        }

        removeTotalSize(downloadId);
        removeDownloadedSize(downloadId);
    }

    /**
     * Verifies and installs a finished game download. The partial file must hash to the game's
     * MD5; it is then renamed to the completed-zip path, marked in the unzip set, extracted into
     * the resource directory, and the zip deleted and unmarked before the result is posted. An MD5
     * mismatch or an exception deletes the partial file. The key mapping is dropped first, so
     * progress lookups stop for this game whatever the outcome.
     */
    private void downloadSuccessGame(AppDownloadRecordDataObj record) {
        String gameId = record.getExtra();
        // psdKey is the handle from Logger.startTimer, closed by endVerboseTimer at the end on
        // every path, since no branch returns early and exceptions are caught.
        int psdKey = Logger.startTimer("downloadSuccessGame gameId=" + gameId);
        GameInfo gameInfo = GameInfoCache.getInstance().getCache(gameId);
        if (gameInfo != null) {
            removeKey2DownloadId(getKey(gameInfo));
            File downloadingFile = GameResourceBiz.getDownloadingFile(gameInfo);
            if (downloadingFile.exists()) {
                Logger.logVerbose("download game fileLength=" + downloadingFile.length());
                try {
                    String downloadMD5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadingFile));
                    if (downloadMD5 != null && downloadMD5.equalsIgnoreCase(gameInfo.getMd5())) {
                        // 重命名为可用文件
                        final File rightFile = GameResourceBiz.getDownloadedFile(gameInfo);
                        // Renaming puts the verified zip at the path
                        // checkExistedValidDownloadedZipFile looks for, so if the process stops
                        // mid-unzip a later downloadGame can still install from it.
                        if (downloadingFile.renameTo(rightFile)) {
                            // Marked before extraction so a concurrent downloadGame for the same
                            // game skips this zip.
                            addUnzipingFile(rightFile);

                            // 解压缩
                            final File toFile = GameResourceBiz.getGameResFile(gameInfo);
                            SystemUtils.deleteSafely(toFile);

                            boolean unzipRet = SystemUtils.unzip(rightFile, toFile);

                            // The zip is deleted before the path is unmarked, so once the path
                            // leaves the set no zip remains for downloadGame to pick up.
                            SystemUtils.deleteRecursively(rightFile);
                            deleteUnzipingFile(rightFile);

                            if (unzipRet) {// 解压成功
                                Logger.logVerbose("download game unzip success");

                                // 标记文件
                                GameResourceBiz.genMarkFile(toFile);

                                EventBusHelper.post2(new GameDownloadStatusChangeEvent(1, gameInfo));
                            } else {
                                Logger.logWarn("download game unzip fail");
                                SystemUtils.deleteSafely(toFile);
                                EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameInfo));
                            }
                        }

                    } else {
                        Logger.logWarn("download game but md5 check fail");
                        SystemUtils.deleteRecursively(downloadingFile);
                    }
                } catch (Exception e) {
                    SystemUtils.deleteRecursively(downloadingFile);
                    Logger.logError("download game exception " + e);
                }
            } else {
                Logger.logWarn("download game downloadingFile not exist");
            }
        } else {
            Logger.logWarn("download game gameinfo is null");
        }
        Logger.endVerboseTimer(psdKey);
    }

    /**
     * Engine counterpart of downloadSuccessGame, with the cache looked up by the engine type
     * parsed from extra. Here an MD5 mismatch or an exception also posts code 2, while a missing
     * partial file returns without a log line or event.
     */
    private void downloadSuccessGameEngine(AppDownloadRecordDataObj record) {
        int engineType = CommonUtils.parseIntSafe(record.getExtra());
        int psdKey = Logger.startTimer("downloadSuccessGameEngine engineType=" + engineType);
        GameEngineInfo gameEngineInfo = GameEngineCache.getInstance().getCache(engineType);
        if (gameEngineInfo != null) {
            removeKey2DownloadId(getKey(gameEngineInfo));
            File downloadingFile = GameResourceBiz.getDownloadingFile(gameEngineInfo);
            if (downloadingFile.exists()) {
                Logger.logVerbose("download engine fileLength=" + downloadingFile.length());
                try {
                    String downloadMD5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadingFile));
                    if (downloadMD5 != null && downloadMD5.equalsIgnoreCase(gameEngineInfo.getMd5())) {
                        // 重命名为可用文件
                        final File rightFile = GameResourceBiz.getDownloadedFile(gameEngineInfo);
                        if (downloadingFile.renameTo(rightFile)) {
                            addUnzipingFile(rightFile);

                            // 解压缩
                            final File toFile = GameResourceBiz.getGameEngineFile(gameEngineInfo);
                            SystemUtils.deleteSafely(toFile);

                            boolean unzipRet = SystemUtils.unzip(rightFile, toFile);

                            SystemUtils.deleteRecursively(rightFile);
                            deleteUnzipingFile(rightFile);

                            if (unzipRet) {// 解压成功
                                // 标记文件
                                GameResourceBiz.genMarkFile(toFile);

                                EventBusHelper.post2(new GameDownloadStatusChangeEvent(1, gameEngineInfo));
                            } else {
                                Logger.logWarn("download engine unzip fail");
                                SystemUtils.deleteSafely(toFile);
                                EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameEngineInfo));
                            }
                        }

                    } else {
                        Logger.logWarn("download engine check failed");
                        SystemUtils.deleteRecursively(downloadingFile);
                        EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameEngineInfo));
                    }
                } catch (Exception e) {
                    Logger.logError("download engine error=" + e);
                    SystemUtils.deleteRecursively(downloadingFile);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(2, gameEngineInfo));
                }
            }
        } else {
            Logger.logWarn("download engine engineInfo is null");
        }

        Logger.endVerboseTimer(psdKey);
    }

    /**
     * Asks AppDownloadManager for the queue's current status of this id, which can differ from the
     * stored record's status; downloadGame and downloadGameEngine compare the two.
     */
    private int getDownloadStatusByDownloadId(long downloadId) {
        return AppDownloadManager.getInstance().getDownloadStatusInMyDownloadManager(downloadId);
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second check under
     * the class lock keeps two first callers from building two instances.
     */
    public static final GameDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (GameDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new GameDownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Rebuilds a key from a stored record: prefix "0_" when isGame holds for the record type, "1_"
     * otherwise, then extra and version, e.g. extra "abc" and version "1.2" give "0_abc_1.2".
     * initImpl uses it to restore the key map.
     */
    private String getKey(AppDownloadRecordDataObj record) {
        if (GameDownloadRecordTypeEnum.isGame(record.getDownloadType())) {
            return "0_" + record.getExtra() + "_" + record.getVersion();
        } else {
            return "1_" + record.getExtra() + "_" + record.getVersion();
        }
    }

    /**
     * Key for a game, "0_" + id + "_" + version; a new game version yields a new key, so its
     * progress is tracked apart from the old download.
     */
    private String getKey(GameInfo gameInfo) {
        return "0_" + gameInfo.getGameId() + "_" + gameInfo.getGameVersion();
    }

    /**
     * Key for an engine, "1_" + engine type + "_" + version, e.g. type 3 and version "2.0" give
     * "1_3_2.0".
     */
    private String getKey(GameEngineInfo gameEngineInfo) {
        return "1_" + gameEngineInfo.getEngineType() + "_" + gameEngineInfo.getEngineVersion();
    }

    /**
     * Every queue call goes through the instance owned by AppDownloadManager, so both managers
     * share one queue.
     */
    private MyDownloadManager getMyDM() {
        return AppDownloadManager.getInstance().getMyDownloadManager();
    }

    /**
     * Read under the same monitor as the add and remove helpers; a null file counts as not being
     * unzipped.
     */
    private boolean isUnzipingFile(final File file) {
        if (file != null) {
            synchronized (mUnzipingFilePathSet) {
                return mUnzipingFilePathSet.contains(file.getAbsolutePath());
            }
        }
        return false;
    }

    /**
     * Pauses the queue entries and writes status 4 with reason 0 into their records; a null id
     * array does nothing.
     */
    private void pauseByDownloadId(final long[] downloadIds) {
        if (downloadIds != null) {
            getMyDM().pause(downloadIds);
            AppDownloadRecordBiz.updateRecordDownloadStatus(downloadIds, 4, 0);
        }
    }

    private void removeDownloadedSize(long downloadId) {
        AppDownloadManager.getInstance().removeDownloadId2DownloadedSize(downloadId);
    }

    private void removeKey2DownloadId(String key) {
        AppDownloadManager.getInstance().removeKey2DownloadId(key);
    }

    private void removeTotalSize(long downloadId) {
        AppDownloadManager.getInstance().removeDownloadId2TotalSize(downloadId);
    }

    /**
     * Resumes the queue entries and writes status 1 into their records; a null id array does
     * nothing.
     */
    private void resumeByDownloadId(final long[] downloadIds) {
        if (downloadIds != null) {
            getMyDM().resume(downloadIds);
            AppDownloadRecordBiz.updateRecordDownloadStatus(downloadIds, 1, 0);
        }
    }

    /**
     * Looks up the game's record by type 0, version and id and resumes it only when
     * isDownloadPause holds for the stored status; any other state leaves it untouched.
     */
    private void resumeDownloadGame(GameInfo gameInfo) {
        if (gameInfo != null) {
            AppDownloadRecordDataObj appDownloadRecordDataObj = AppDownloadRecordBiz
                    .getAppDownloadRecordDataObj(0,
                            gameInfo.getGameVersion(),
                            gameInfo.getGameId());
            if (appDownloadRecordDataObj != null &&
                    AppDownloadStatusEnum.isDownloadPause(appDownloadRecordDataObj.getDownloadStatus())) {
                resumeByDownloadId(new long[]{
                        appDownloadRecordDataObj.getDownloadId()
                });
            }
        }
    }

    /**
     * Starts a download for each engine whose existing local version fails isNotLessThan against
     * the target; a null or empty list does nothing. Each downloadGameEngine call runs on the
     * calling thread, including hashing and unzipping when a verified zip is found.
     */
    public void checkAndUpgradeEngine(List<GameEngineInfo> enginInfos) {
        if (enginInfos != null && !enginInfos.isEmpty()) {
            for (GameEngineInfo gameEngineInfo : enginInfos) {
                if (BizUtils.isNotLessThan(gameEngineInfo.getExistedLocalVersion(), gameEngineInfo.getEngineVersion())) {
                    continue;
                }
                downloadGameEngine(gameEngineInfo);
            }
        }
    }

    /**
     * 只下载游戏列表中标记为自动下载且需要下载的游戏
     */
    public void checkAndUpgradeGame(List<GameInfo> gameListInfos) {
        if (gameListInfos != null && !gameListInfos.isEmpty()) {
            for (int i = 0; i < gameListInfos.size(); i++) {
                GameInfo gi = gameListInfos.get(i);
                if (gi.isAutoDownload() && needDownloadGame(gi)) {
                    Logger.logVerbose("Game autodownload id=" + gi.getGameId());
                    downloadGame(gi);
                }
            }
        }
    }

    /**
     * Resume entry point that returns silently when gameInfo is null or
     * checkHasNetworkAndShowToast fails. On Wi-Fi it goes straight to the storage check; on other
     * networks an Activity context gets a confirmation dialog whose OK runs the storage check, and
     * a non-Activity context does nothing.
     */
    public void checkStorageAndNetworkResumeDownloadGame(final Context context, final GameInfo gameInfo) {
        if (gameInfo != null && AppBizUtils.checkHasNetworkAndShowToast()) {
            if (!CommonUtils.isWifiNetwork(context)) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    new MyAlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.game_not_wifi_networkwifi_download_tip))
                            .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkStorageResumeDownloadGame(context, gameInfo);
                                }
                            })
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .create().show();
                }
            } else {
                //wifi状态下
                checkStorageResumeDownloadGame(context, gameInfo);
            }
        }

    }

    /**
     * 检查网络状态和存储和开始下载
     */
    public void checkStorageAndNetworkStartDownloadGame(final Context context, final GameInfo gameInfo) {
        if (gameInfo != null && AppBizUtils.checkHasNetworkAndShowToast()) {
            if (!CommonUtils.isWifiNetwork(context)) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    new MyAlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(activity.getString(R.string.game_not_wifi_networkwifi_download_tip))
                            .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkStorageAndStartDownload(context, gameInfo);
                                }
                            })
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .create().show();
                }
            } else {
                //wifi状态下
                checkStorageAndStartDownload(context, gameInfo);
            }
        }
    }

    /**
     * 下载前的存储检查
     */
    public boolean checkStorageAndStartDownload(final Context context, final GameInfo gameInfo) {
        long availableBytes = Long.MAX_VALUE;
        try {
            availableBytes = CommonUtils.getAvailableExternalStorage();
        } catch (Throwable e) {
            Logger.logError(e.getMessage());
        }
        if ((context instanceof Activity) && (availableBytes < 30 * 1024 * 1024)) {
            Activity activity = (Activity) context;
            new MyAlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(activity.getString(R.string.download_failure))
                    .setMessage(activity.getString(R.string.download_failure_tip))
                    .setPositiveButton(activity.getString(R.string.known), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            return false;
        }
        startDownload(context, gameInfo);
        return true;
    }

    /**
     * Forgets unzip marks and stops receiving queue and environment events; stored records and
     * AppDownloadManager maps stay as they are.
     */
    @Override
    protected void cleanupImpl() {
        mUnzipingFilePathSet.clear();
        EventBusHelper.unregister2(this);
    }

    /**
     * 获取下载百分比
     *
     * @param gameInfo
     */
    public int getDownloadPercent(GameInfo gameInfo) {
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getUpgradeUrl())) {
            return -1;
        } else {
            return AppDownloadManager.getInstance().getDownloadPercent(getKey(gameInfo));
        }
    }

    /**
     * Returns the stored record status for this game id and version, or 0 when no record exists;
     * the queue's live status is not consulted.
     */
    public int getDownloadStatus(GameInfo gameInfo) {
        if (gameInfo != null) {
            AppDownloadRecordDataObj appDownloadRecordDataObj = AppDownloadRecordBiz
                    .getAppDownloadRecordDataObj(0,
                            gameInfo.getGameVersion(),
                            gameInfo.getGameId());
            if (appDownloadRecordDataObj != null) {
                return appDownloadRecordDataObj.getDownloadStatus();
            }
        }
        return 0;
    }

    /**
     * Registers for bus events, then on a short background task rebuilds state for stored type-0
     * records that are downloading or paused: each record's key is mapped to its id, and the
     * queue's current downloaded and total sizes, returned as first and second of a pair, are
     * copied into AppDownloadManager's maps.
     */
    @Override
    protected void initImpl() {
        EventBusHelper.register2(this);

        AsyncTaskManager.postShortTask(() -> {
            List<AppDownloadRecordDataObj> appDownloadRecordDataObjs = AppDownloadRecordBiz
                    .getDownloadingAndPauseRecordListByDownloadType(0);
            if (appDownloadRecordDataObjs != null && !appDownloadRecordDataObjs.isEmpty()) {
                // downloadIds is filled in the same order as the record list, one id per record.
                long downloadIds[] = new long[appDownloadRecordDataObjs.size()];
                for (int i = 0; i < appDownloadRecordDataObjs.size(); i++) {
                    addKey2DownloadId(getKey(appDownloadRecordDataObjs.get(i)),
                            appDownloadRecordDataObjs.get(i).getDownloadId());
                    downloadIds[i] = appDownloadRecordDataObjs.get(i).getDownloadId();
                }
                Map<Long, Pair<Long,Long>> currentSizeMap = AppDownloadManager.getInstance().getDownloadedSizeInMyDownloadManager(downloadIds);
                if (currentSizeMap != null && !currentSizeMap.isEmpty()) {
                    for (Map.Entry<Long, Pair<Long, Long>> entry : currentSizeMap.entrySet()) {
                        addDownloadedSize(entry.getKey(), entry.getValue().first);
                        addTotalSize(entry.getKey(),entry.getValue().second);
                    }
                }
            }
        });
    }

    /**
     * 是否需要下载引擎和游戏
     */
    public boolean needDownload(GameInfo gameInfo) {
        return needDownloadEngine(gameInfo) || needDownloadGame(gameInfo);
    }

    /**
     * Returns true when the engine type has a cache entry whose info is null or whose local
     * version fails isNotLessThan against the required version. An engine type absent from
     * GameEngineCache returns false, so only cached engines can trigger a download.
     */
    public boolean needDownloadEngine(GameInfo gameInfo) {
        if (gameInfo != null) {
            int engineType = gameInfo.getEngineType();
            if (GameEngineCache.getInstance().hasCache(engineType)) {
                GameEngineInfo gameEngineInfo = GameEngineCache.getInstance().getCache(engineType);
                if (gameEngineInfo != null) {
                    Logger.logVerbose(
                            "gameEngineInfo version=" + gameEngineInfo.getEngineVersion()
                                    + ", exist=" + gameEngineInfo.getExistedLocalVersion());
                }

                if (gameEngineInfo != null && BizUtils
                        .isNotLessThan(gameEngineInfo.getExistedLocalVersion(), gameEngineInfo.getEngineVersion())) {
                    return false;
                } else {
                    Logger.logVerbose("needDownloadEngine engineType=" + engineType);
                    return true;
                }
            } else {
                Logger.logVerbose("needDownloadEngine engineType=" + engineType + ", but not exist info");
            }
        }

        return false;
    }

    /**
     * True when the game has no recorded local version or when isNotLessThan fails for local
     * against target; e.g. an empty local version returns true without comparing. A null game
     * returns false.
     */
    public boolean needDownloadGame(GameInfo gameInfo) {
        boolean hasUpgradeUrl = false;
        if (gameInfo != null) {

            Logger.logVerbose("check download gameinfo id=" + gameInfo.getGameId() + ", version=" + gameInfo.getGameVersion()
                    + ", exsit=" + gameInfo.getExistedLocalVersion());

            if (TextUtils.isEmpty(gameInfo.getExistedLocalVersion()) || !BizUtils
                    .isNotLessThan(gameInfo.getExistedLocalVersion(), gameInfo.getGameVersion())) {
                hasUpgradeUrl = true;
            }

        }

        return hasUpgradeUrl;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final MyDownloadInfoProgressChangeEvent myEvent) {
        LongSparseArray<Pair<Long, Long>> changedArray = myEvent.getChangedArray();
        if (changedArray != null && changedArray.size() > 0) {
            List<AppDownloadRecordDataObj> appDownloadRecordDataObjs = AppDownloadRecordBiz
                    .getDownloadingRecordListByDownloadType(0);

            if (appDownloadRecordDataObjs != null && !appDownloadRecordDataObjs.isEmpty()) {
                // The 1.4 factor sizes the map above the record count, e.g. 5 records give an
                // initial capacity of 7.
                HashMap<Long, String> id2GameIdMap = new HashMap<>((int) (1.4 * appDownloadRecordDataObjs.size()));
                for (int i = 0; i < appDownloadRecordDataObjs.size(); i++) {
                    id2GameIdMap.put(appDownloadRecordDataObjs.get(i).getDownloadId(),
                            appDownloadRecordDataObjs.get(i).getExtra());
                }

                ArrayList<GameInfo> changedGameInfoList = new ArrayList<>(appDownloadRecordDataObjs.size());
                for (int i = 0; i < changedArray.size(); i++) {
                    long downloadId = changedArray.keyAt(i);
                    Pair<Long,Long> downloadSizePair = changedArray.get(downloadId);

                    if (downloadSizePair != null && id2GameIdMap.containsKey(downloadId)) {
                        addDownloadedSize(downloadId, downloadSizePair.first);
                        addTotalSize(downloadId,downloadSizePair.second);
                        changedGameInfoList.add(GameInfoCache.getInstance().getCache(id2GameIdMap.get(downloadId)));
                    }

                }

                if (!changedGameInfoList.isEmpty()) {
                    EventBusHelper.post2(new GameDownloadProgressChangeEvent(changedGameInfoList, null));
                }
            }
        }

    }

    /**
     * priority = 1 makes EventBus deliver this before default-priority subscribers for the same
     * event. Ids of 0 or below are ignored. Success and failure or cancel go to their handlers, a
     * running state only writes status 2 into the record, a pause goes to downloadPause, and other
     * queue states are dropped.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEvent(MyDownloadInfoStatusChangeEvent myEvent) {
        if (myEvent != null) {
            final long downloadId = myEvent.getDownloadId();
            Logger.logVerbose("MyDISChangeEvent downId=" + downloadId + ", dS=" + myEvent.getDownloadStatus() + " from gamedownloadManager");

            if (downloadId > 0) {
                if (MyDownloadStatusEnum.isSuccessful(myEvent.getDownloadStatus())) {// 下载成功
                    downloadSuccess(downloadId);
                } else if (MyDownloadStatusEnum.isFailed(myEvent.getDownloadStatus()) || MyDownloadStatusEnum
                        .isCanceled(myEvent.getDownloadStatus())) {// 下载失败或被取消
                    downloadFail(downloadId, myEvent.getDetailReason());
                } else if (MyDownloadStatusEnum.isRunning(myEvent.getDownloadStatus())) {// 下载中
                    AppDownloadRecordBiz.updateRecordDownloadStatus(downloadId, 2, 0);
                } else if (MyDownloadStatusEnum.isPaused(myEvent.getDownloadStatus())) {// 已暂停
                    downloadPause(downloadId, myEvent.getDetailReason());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ServerEnvironmentChangeEvent event) {
        if (event != null) {
            try {
                AppDownloadRecordBiz.deleteAllAppDownloadRecord(false);
                SystemUtils.deleteRecursively(BizUtils.getGameEngineSdcardDir());
                SystemUtils.deleteRecursively(BizUtils.getGameResourceSdcardDir());
                SystemUtils.deleteRecursively(BizUtils.getDownloadingSdcardDir());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Pauses every id whose record is in the downloading state and stamps those records with
     * status 4.
     */
    public void pauseAllDownloading() {
        final long[] downloadingRecordDownloadIds = AppDownloadRecordBiz.getDownloadingRecordDownloadIds();
        pauseByDownloadId(downloadingRecordDownloadIds);
    }

    /**
     * Resumes every id whose record is paused and stamps those records with status 1.
     */
    public void resumeAllPaused() {
        final long[] pauseRecordDownloadIds = AppDownloadRecordBiz.getPauseRecordDownloadIds();
        resumeByDownloadId(pauseRecordDownloadIds);
    }

    /**
     * Runs the engine download on the calling thread; null is ignored.
     */
    public void startDownload(GameEngineInfo engineInfo) {
        if (engineInfo != null) {
            downloadGameEngine(engineInfo);
        }
    }

    /**
     * 如果有最新版本则开始下载
     *
     * @param gameInfo
     */
    public void startDownloadMute(GameInfo gameInfo) {
        if (gameInfo != null) {
            if (needDownloadEngine(gameInfo)) {
                AsyncTaskManager.postLongTask(() -> startDownload(GameEngineCache.getInstance()
                        .getCache(gameInfo.getEngineType())));
            }
            if (needDownloadGame(gameInfo)) {
                AsyncTaskManager.postLongTask(() -> downloadGame(gameInfo));
            }
        }
    }

    /**
     * 如果有最新版本则开始下载
     *
     * @param context
     * @param gameInfo
     */
    public void startDownload(Context context, GameInfo gameInfo) {
        if (gameInfo != null) {
            if (needDownloadEngine(gameInfo)) {
                GameLoadingActivity.startActivity(context, gameInfo.getEngineType());
            }
            if (needDownloadGame(gameInfo)) {
                AsyncTaskManager.postLongTask(() -> downloadGame(gameInfo));
            }
        }
    }
}
