/*
 * Downloads, verifies and unpacks game packages and game engines on top of AppDownloadManager,
 * with DownloadDatabase records as the stored state of each download. Callers ask
 * needsGameDownload or needsEngineDownload, then start work through openGame, downloadIfNeeded,
 * autoDownloadGames or downloadEngines. downloadGame and downloadEngine resume or rebind an
 * earlier record, reuse an already verified package, or enqueue a fresh download and save a record
 * for it. Event-bus handlers do the rest: progress events update byte counters and re-post a game
 * progress event, and status events check the finished file's MD5, rename and unzip it, then post
 * GameDownloadStatusChangeEvent. Each task is tracked under a key made of a type prefix, an id and
 * a version, and a shared set of package paths lets the download methods skip a package the status
 * handler is still extracting.
 */
package com.aldalin.sixgame.game.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;

import app.log.Logger;
import app.context.AppContext;
import app.eventbus.EventBusHelper;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.commonview.mydialog.MyAlertDialog;
import com.kwai.chat.components.mydownloadmanager.DownloadManager;
import com.kwai.chat.components.mydownloadmanager.MyDownloadInfoProgressChangeEvent;
import com.kwai.chat.components.mydownloadmanager.MyDownloadInfoStatusChangeEvent;
import com.kwai.chat.components.mydownloadmanager.MyDownloadStatusEnum;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.common.downloadmanager.AppDownloadManager;
import com.aldalin.sixgame.common.downloadmanager.DownloadDatabase;
import com.aldalin.sixgame.common.downloadmanager.DownloadRecord;
import com.aldalin.sixgame.common.downloadmanager.DownloadRecordHelper;
import com.aldalin.sixgame.common.downloadmanager.DownloadStatus;
import com.aldalin.sixgame.core.base.BaseManager;
import com.aldalin.sixgame.core.debug.event.ServerEnvironmentChangeEvent;
import com.aldalin.sixgame.game.enums.GameDownloadRecordTypeEnum;
import com.aldalin.sixgame.game.activity.GameLoadingActivity;
import com.aldalin.sixgame.game.cache.GameCacheHelper;
import com.aldalin.sixgame.game.data.GameEngine;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.event.GameDownloadProgressChangeEvent;
import com.aldalin.sixgame.game.event.GameDownloadStatusChangeEvent;
import com.aldalin.sixgame.game.store.GameEngineCache;
import com.aldalin.sixgame.game.store.GameInfoCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameDownloadManager extends BaseManager {

    // 正在解压的路径
    private final HashSet<String> unzippingPaths = new HashSet<>();

    /**
     * Private, so getInstance is the only way to get the manager.
     */
    private GameDownloadManager() {

    }

    /**
     * volatile, so a thread that sees a non-null value in getInstance's unlocked first check also
     * sees the fully built object.
     */
    private static volatile GameDownloadManager instance = null;

    /**
     * Double-checked locking: the outer test skips the class lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating one.
     */
    public static final GameDownloadManager getInstance() {
        if (null == instance) {
            synchronized (GameDownloadManager.class) {
                if (null == instance) {
                    instance = new GameDownloadManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void cleanupImpl() {
        // Drops every extraction marker, under the same lock used by isUnzipping, addUnzipping and
        // removeUnzipping.
        synchronized (unzippingPaths) {
            unzippingPaths.clear();
        }
        // After this no status or progress handler runs, so no record is updated and no package is
        // unzipped until initImpl registers again.
        EventBusHelper.unregister2(this);
    }

    @Override
    protected void initImpl() {
        // Registration happens before the restore task is posted, so events that arrive while
        // records are being restored are still handled.
        EventBusHelper.register2(this);
        // The restore query and the progress lookup run as a short background task, so initImpl
        // returns without waiting for the database.
        AsyncTaskManager.postShortTask(() -> {
            // 恢复下载中的task
            StringBuilder builder = new StringBuilder(20)
                    .append("downloadType")
                    .append("=")
                    .append(0)
                    .append(" AND ");
            builder.append("downloadStatus")
                    .append(" IN (")
                    .append(1)
                    .append(",")
                    .append(4)
                    .append(",")
                    .append(2)
                    .append(")");
            // The remaining arguments are passed as null. A null or empty result skips the whole
            // restore.
            List<DownloadRecord> gameRecords = DownloadDatabase.getInstance().getDao().queryList(builder.toString(),
                    null,
                    null,
                    null,
                    null,
                    null);
            if (null != gameRecords && !gameRecords.isEmpty()) {
                long[] downloadIds = new long[gameRecords.size()];
                for (int i = 0; i < gameRecords.size(); i++) {
                    DownloadRecord dRecord = gameRecords.get(i);
                    String taskKey = null;
                    // Rebuilds the same string that gameTaskKey or engineTaskKey produce, from the
                    // record's extra and version. For example, a game record with extra "abc" and
                    // version 3 gives "0_abc_3".
                    if (GameDownloadRecordTypeEnum.isGame(dRecord.getDownloadType())) {
                        taskKey = new StringBuilder(20).append("0_")
                                .append(dRecord.getExtra())
                                .append("_")
                                .append(dRecord.getVersion()).toString();
                    } else {
                        taskKey = new StringBuilder(20).append("1_")
                                .append(dRecord.getExtra())
                                .append("_")
                                .append(dRecord.getVersion()).toString();
                    }

                    // Registering the key again lets getDownloadId find progress by game and
                    // version after a restart.
                    bindDownloadId(taskKey, gameRecords.get(i).getDownloadId());
                    // 恢复下载的id
                    downloadIds[i] = gameRecords.get(i).getDownloadId();
                }
                // 查询downloadIds 对应的下载进度
                Map<Long, Pair<Long, Long>> queryGameProgress = AppDownloadManager.getInstance().queryProgressMap(downloadIds);
                if (null != queryGameProgress && !queryGameProgress.isEmpty()) {
                    for (Map.Entry<Long, Pair<Long, Long>> entry : queryGameProgress.entrySet()) {
                        // 设置已经下载的数量
                        AppDownloadManager.getInstance().setCurrentBytes(entry.getKey(), entry.getValue().first);
                        // 设置总数量
                        AppDownloadManager.getInstance().setTotalBytes(entry.getKey(), entry.getValue().second);
                    }
                }
            }
        });
    }

    /**
     * 自动下载游戏
     */
    public void autoDownloadGames(List<GameInfoData> gameInfos) {
        if (null == gameInfos || gameInfos.isEmpty()) {
            return;
        }

        for (int i = 0; i < gameInfos.size(); i++) {
            GameInfoData gameInfo = gameInfos.get(i);
            // Only games flagged for auto download whose version check asks for a package are
            // fetched. Engine needs are not checked here, unlike downloadIfNeeded. downloadGame
            // runs on the calling thread, so each match may query the database and enqueue
            // synchronously.
            if (gameInfo.isAutoDownload() && needsGameDownload(gameInfo)) {
                Logger.logVerbose("Game autodownload id=" + gameInfo.getGameId());
                // 自动下载游戏
                downloadGame(gameInfo);
            }
        }
    }

    public boolean needsDownload(GameInfoData gameInfo) {
        // Both checks return false for null, so a null game never needs a download.
        return needsEngineDownload(gameInfo) || needsGameDownload(gameInfo);
    }

    public void downloadIfNeeded(GameInfoData gameInfo) {
        if (null == gameInfo) {
            return;
        }

        // The engine and the game downloads are posted as two separate long tasks, so both can run
        // for one game. The engine is looked up by the game's engine type only when its task runs.
        if (needsEngineDownload(gameInfo)) {
            AsyncTaskManager.postLongTask(() -> {
                // 下载游戏引擎
                downloadEngine(GameEngineCache.getInstance().getEngine(gameInfo.getEngineType()));
            });
        }

        if (needsGameDownload(gameInfo)) {
            AsyncTaskManager.postLongTask(() -> {
                // 下载游戏
                downloadGame(gameInfo);
            });
        }
    }

    /**
     * Runs on the thread that posted the event. The changed array maps download id to a pair of
     * byte counts. Only ids that belong to game records still in status 1 or 2 are applied, so
     * engine downloads and any other id change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final MyDownloadInfoProgressChangeEvent event) {
        LongSparseArray<Pair<Long, Long>> changedArray = event.getChangedArray();
        if (null == changedArray || changedArray.size() <= 0) {
            return;
        }

        // 查找正在下载种的game
        StringBuilder builder = new StringBuilder(20)
                .append("downloadType")
                .append("=")
                .append(0)
                .append(" AND ");
        builder.append("downloadStatus")
                .append(" IN (")
                .append(1)
                .append(",")
                .append(2)
                .append(")");
        List<DownloadRecord> gameRecords = DownloadDatabase.getInstance().getDao().queryList(builder.toString(),
                null,
                null,
                null,
                null,
                null);
        if (null == gameRecords || gameRecords.isEmpty()) {
            return;
        }
        // Capacity is the record count times 1.4, truncated. For 10 records that is 14, which
        // HashMap rounds up to 16 with a threshold of 12, so all 10 entries fit without a rehash.
        Map<Long, String> downloadIdToGameIdMap = new HashMap<>((int) (gameRecords.size() * 1.4));
        for (int i = 0; i < gameRecords.size(); i++) {
            // Keyed by download id, with the record's extra as value; downloadGame stores the game
            // id there.
            downloadIdToGameIdMap.put(gameRecords.get(i).getDownloadId(), gameRecords.get(i).getExtra());
        }

        // 更新下载的数量
        List<GameInfoData> changedGames = new ArrayList<>(gameRecords.size());
        for (int i = 0; i < changedArray.size(); i++) {
            long downloadId = changedArray.keyAt(i);
            // The pair is read again by key. A null pair, or an id with no matching record, is
            // skipped.
            Pair<Long, Long> value = changedArray.get(downloadId);
            if (null != value && downloadIdToGameIdMap.containsKey(downloadId)) {
                // 设置当前下载的数量
                AppDownloadManager.getInstance().setCurrentBytes(downloadId, value.first);
                // 设置总数量
                AppDownloadManager.getInstance().setTotalBytes(downloadId, value.second);

                // One entry is added per changed id that matched a record, using the game id taken
                // from that record.
                changedGames.add(GameInfoCache.getInstance().getGame(downloadIdToGameIdMap.get(downloadId)));
            }
        }

        // Nothing is posted when no changed id belonged to a tracked game. The second constructor
        // argument is always null here.
        if (!changedGames.isEmpty()) {
            // 后台下载progress 更改事件
            EventBusHelper.post2(new GameDownloadProgressChangeEvent(changedGames, null));
        }
    }

    /**
     * 下载多个游戏引擎
     */
    public void downloadEngines(List<GameEngine> gameEngines) {
        if (null == gameEngines || gameEngines.isEmpty()) {
            return;
        }

        // Skips each engine whose extra passes SixGameUtils.isVersionNewer against its
        // engineVersion, the same test that makes needsEngineDownload return false. Every other
        // engine goes to downloadEngine on the calling thread, one after another.
        for (GameEngine gameEngine : gameEngines) {
            if (SixGameUtils.isVersionNewer(gameEngine.getExtra(),
                    gameEngine.getEngineVersion())) {
                continue;
            }
            // 下载游戏引擎
            downloadEngine(gameEngine);
        }
    }

    /**
     * 此文件是否正在解压
     */
    private boolean isUnzipping(final File file) {
        // A null file counts as not being extracted. The lookup compares absolute paths, so it
        // matches only the exact path that addUnzipping stored.
        if (null == file) {
            return false;
        }

        synchronized (unzippingPaths) {
            return unzippingPaths.contains(file.getAbsolutePath());
        }
    }

    private DownloadManager getDownloadManager() {
        // Fetched from AppDownloadManager on every call rather than kept in a field.
        return AppDownloadManager.getInstance().getDownloadManager();
    }

    public void openGame(Context context, GameInfoData gameInfo) {
        // A null game does nothing. When the engine is missing or outdated, this opens
        // GameLoadingActivity for the game but starts no engine download itself. When the game
        // package is needed, its download is posted as a long task. Both can happen in one call,
        // and neither happens when nothing needs downloading.
        if (null == gameInfo) {
            return;
        }

        if (needsEngineDownload(gameInfo)) {
            // 打开游戏加载页
            GameLoadingActivity.start(context, gameInfo.getGameId(), false);
        }

        if (needsGameDownload(gameInfo)) {
            AsyncTaskManager.postLongTask(() -> {
                // 下载游戏
                downloadGame(gameInfo);
            });
        }
    }

    public boolean checkSpaceAndOpen(Context context, GameInfoData gameInfo) {
        // Starts at Long.MAX_VALUE, so if reading free storage throws, the space check below
        // passes and the game is opened anyway.
        long availableSpace = Long.MAX_VALUE;
        try {
            availableSpace = CommonUtils.getAvailableExternalStorage();
        } catch (Throwable t) {
            Logger.logError(t.getMessage());
        }

        // 存储空间剩余不足30M，提示并退出
        if (context instanceof Activity && availableSpace < 30 * 1024 * 1024) {
            final Activity activity = (Activity) context;
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(activity.getString(R.string.download_failure));
            builder.setTitle2(activity.getString(R.string.download_failure_tip));
            builder.setPositiveButton(activity.getString(R.string.known),
                    new DialogDismissClickListener(this));
            final MyAlertDialog alertDialog = builder.create();
            alertDialog.show();
            // false tells the caller the game was not opened. true only means openGame ran, not
            // that a download started.
            return false;
        }
        openGame(context, gameInfo);
        return true;
    }

    public boolean needsGameDownload(GameInfoData gameInfo) {
        if (null == gameInfo) {
            return false;
        }
        // extra is logged under the label exsit next to the wanted version.
        Logger.logVerbose("check download gameinfo id=" + gameInfo.getGameId()
                + ", version=" + gameInfo.getGameVersion()
                + ", exsit=" + gameInfo.getExtra());
        // An empty extra always means a download is needed. Otherwise a download is needed unless
        // isVersionNewer(extra, gameVersion) holds.
        return TextUtils.isEmpty(gameInfo.getExtra())
                || !SixGameUtils.isVersionNewer(gameInfo.getExtra(), gameInfo.getGameVersion());
    }

    /**
     * Priority 1 puts this subscriber ahead of lower-priority subscribers of the same event in the
     * same thread mode. It handles, in order, status 4 (logged as success), failed or canceled,
     * running, and paused. Each recognized status writes a new status into the stored record.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onEvent(final MyDownloadInfoStatusChangeEvent event) {
        if (null == event) {
            return;
        }
        long downloadId = event.getDownloadId();
        Logger.logVerbose("MyDISChangeEvent downId=" + downloadId + ", dS=" + event.getDownloadStatus() + " from gamedownloadManager");

        // Ids of zero or less cannot match a record and are ignored before any lookup.
        if (downloadId <= 0) {
            return;
        }

        if (event.getDownloadStatus() == 4) {
            Logger.logDebug("downloadSuccess downloadId=" + downloadId);
            // 查找对应的下载 知道下载的ID
            DownloadRecord record = DownloadRecordHelper.queryByDownloadId(downloadId);
            if (null != record) {
                if (GameDownloadRecordTypeEnum.isGame(record.getDownloadType())) {
                    String gameId = record.getExtra();
                    int startId = Logger.startTimer("downloadSuccessGame gameId=" + gameId);
                    GameInfoData gameInfo = GameInfoCache.getInstance().getGame(gameId);
                    if (null == gameInfo) {
                        Logger.logWarn("download game gameinfo is null");
                    } else {
                        // The key is unbound before verification, so progress lookups for this
                        // game and version stop, whatever the checks below find.
                        unbindDownload(gameTaskKey(gameInfo));
                        File downloadingFile = GameCacheHelper.gameCacheIngFile(gameInfo);
                        if (downloadingFile.exists()) {
                            // 比对下载文件
                            Logger.logVerbose("download game fileLength=" + downloadingFile.length());
                            try {
                                // The partial file's MD5 is compared, ignoring case, with the hex
                                // string in the game info. Only a match moves the file to the
                                // complete path; a mismatch deletes it and posts a failed event.
                                String fileMd5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadingFile));
                                if (null != fileMd5 && fileMd5.equalsIgnoreCase(gameInfo.getMd5())) {
                                    File completeFile = GameCacheHelper.gameCacheFile(gameInfo);
                                    // After the rename the package sits at the complete path,
                                    // which is where isUnzipping and downloadGame's reuse check
                                    // look.
                                    if (downloadingFile.renameTo(completeFile)) {
                                        // 标记此文件地址正在解压
                                        addUnzipping(completeFile);
                                        File gameDir = GameCacheHelper.gameDir(gameInfo);
                                        // 删除原来目录下的文件夹
                                        SystemUtils.deleteSafely(gameDir);
                                        // 解压游戏包
                                        boolean unzipRet = SystemUtils.unzip(completeFile, gameDir);
                                        // 下载包删除
                                        SystemUtils.deleteRecursively(completeFile);
                                        // 反标记此文件地址已经解压完
                                        removeUnzipping(completeFile);
                                        // The mark file is written only after a successful
                                        // extraction. A failed one removes the half-filled
                                        // directory instead.
                                        if (unzipRet) {
                                            Logger.logVerbose("download game unzip success");
                                            // 解压成功后置mark
                                            GameCacheHelper.createMarkFile(gameDir);
                                            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_COMPLETED, gameInfo));
                                        } else {
                                            Logger.logWarn("download game unzip fail");
                                            SystemUtils.deleteSafely(gameDir);
                                            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameInfo));
                                        }
                                    }
                                } else {
                                    Logger.logWarn("download game but md5 check fail");
                                    // 删除文件
                                    SystemUtils.deleteRecursively(downloadingFile);
                                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameInfo));
                                }
                            } catch (Exception e) {
                                // 删除文件
                                SystemUtils.deleteRecursively(downloadingFile);
                                Logger.logError("download game exception " + e);
                                EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameInfo));
                            }
                        } else {
                            Logger.logWarn("download game downloadingFile not exist");
                        }
                    }
                    // Ended for every game record, including when the game info was missing.
                    Logger.endTimer(startId);
                } else if (GameDownloadRecordTypeEnum.isEngine(record.getDownloadType())) {
                    // Engine records keep the engine type as text in extra. parseIntSafe turns it
                    // back into the int key that GameEngineCache uses.
                    int engineType = CommonUtils.parseIntSafe(record.getExtra());
                    int endId = Logger.startTimer("downloadSuccessGameEngine engineType=" + engineType);
                    GameEngine gameEngine = GameEngineCache.getInstance().getEngine(engineType);
                    if (null == gameEngine) {
                        Logger.logWarn("download engine engineInfo is null");
                    } else {
                        // Follows the same sequence as the game branch, using the engine's partial
                        // file, complete file and directory from GameCacheHelper. Its events carry
                        // the GameEngine, and a missing partial file is not logged here.
                        unbindDownload(engineTaskKey(gameEngine));
                        File downloadingFile = GameCacheHelper.genIngFile(gameEngine);
                        if (downloadingFile.exists()) {
                            // 比对下载文件
                            Logger.logVerbose("download engine fileLength=" + downloadingFile.length());
                            try {
                                String fileMd5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadingFile));
                                if (null != fileMd5 && fileMd5.equalsIgnoreCase(gameEngine.getMd5())) {
                                    File completeFile = GameCacheHelper.genCacheFile(gameEngine);
                                    if (downloadingFile.renameTo(completeFile)) {
                                        // 标记此文件地址正在解压
                                        addUnzipping(completeFile);
                                        File gameDir = GameCacheHelper.genDir(gameEngine);
                                        // 删除原来目录下的文件夹
                                        SystemUtils.deleteSafely(gameDir);
                                        // 解压游戏引擎
                                        boolean unzipRet = SystemUtils.unzip(completeFile, gameDir);
                                        // 下载包删除
                                        SystemUtils.deleteRecursively(completeFile);
                                        // 反标记此文件地址已经解压完
                                        removeUnzipping(completeFile);
                                        if (unzipRet) {
                                            // 解压成功后置mark
                                            GameCacheHelper.createMarkFile(gameDir);
                                            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_COMPLETED, gameEngine));
                                        } else {
                                            Logger.logWarn("download engine unzip fail");
                                            SystemUtils.deleteSafely(gameDir);
                                            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameEngine));
                                        }
                                    }
                                } else {
                                    Logger.logWarn("download engine check failed");
                                    // 删除文件
                                    SystemUtils.deleteRecursively(downloadingFile);
                                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameEngine));
                                }
                            } catch (Exception e) {
                                Logger.logError("download engine error=" + e);
                                // 删除文件
                                SystemUtils.deleteRecursively(downloadingFile);
                                EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameEngine));
                            }
                        }
                    }
                    Logger.endTimer(endId);
                }
                // Written for every record found, whatever the verification and extraction above
                // produced.
                DownloadRecordHelper.updateStatusById(downloadId, 8, 0);
            }
            // 清理下
            AppDownloadManager.getInstance().removeTotalBytes(downloadId);
            AppDownloadManager.getInstance().removeCurrentBytes(downloadId);
        } else if (MyDownloadStatusEnum.isFailed(event.getDownloadStatus())
                || MyDownloadStatusEnum.isCanceled(event.getDownloadStatus())) {
            // The event's detail reason is kept and stored with status 16 below.
            int reason = event.getDetailReason();
            Logger.logVerbose("downloadFail downloadId=" + downloadId);

            // Counters are cleared before the record lookup, so they go even when the id has no
            // record.
            AppDownloadManager.getInstance().removeTotalBytes(downloadId);
            AppDownloadManager.getInstance().removeCurrentBytes(downloadId);

            DownloadRecord record = DownloadRecordHelper.queryByDownloadId(downloadId);
            if (null != record) {
                if (GameDownloadRecordTypeEnum.isGame(record.getDownloadType())) {
                    GameInfoData gameInfo = GameInfoCache.getInstance().getGame(record.getExtra());
                    if (null != gameInfo) {
                        Logger.logError("download game failed id=" + gameInfo.getGameId());
                        unbindDownload(gameTaskKey(gameInfo));
                        // 删除下载此游戏的文件
                        SystemUtils.deleteRecursively(GameCacheHelper.gameCacheIngFile(gameInfo));
                        EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameInfo));
                    }
                } else if (GameDownloadRecordTypeEnum.isEngine(record.getDownloadType())) {
                    int engineType = CommonUtils.parseIntSafe(record.getExtra());
                    GameEngine gameEngine = GameEngineCache.getInstance().getEngine(engineType);
                    if (null != gameEngine) {
                        Logger.logError("download engine failed type=" + gameEngine.getEngineType());
                        unbindDownload(engineTaskKey(gameEngine));
                        // 删除下载此引擎的文件
                        SystemUtils.deleteRecursively(GameCacheHelper.genIngFile(gameEngine));
                        EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameEngine));
                    }
                }

                // Written for every record found, even when the game or engine info could not be
                // looked up.
                DownloadRecordHelper.updateStatusById(downloadId, 16, reason);
            }
        } else if (MyDownloadStatusEnum.isRunning(event.getDownloadStatus())) {
            // Only the stored status changes. No record lookup and no event.
            DownloadRecordHelper.updateStatusById(downloadId, 2, 0);
        } else if (MyDownloadStatusEnum.isPaused(event.getDownloadStatus())) {
            int reason = event.getDetailReason();
            Logger.logVerbose("downloadPause downloadId=" + downloadId);
            // Posts a pause event, but the task key stays bound and the partial file stays in
            // place, so progress lookups keep working while paused.
            DownloadRecord record = DownloadRecordHelper.queryByDownloadId(downloadId);
            if (null != record) {
                if (GameDownloadRecordTypeEnum.isGame(record.getDownloadType())) {
                    GameInfoData gameInfo = GameInfoCache.getInstance().getGame(record.getExtra());
                    if (null != gameInfo) {
                        Logger.logError("download game pause id=" + gameInfo.getGameId());
                        EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_PAUSE, gameInfo));
                    }
                } else if (GameDownloadRecordTypeEnum.isEngine(record.getDownloadType())) {
                    GameEngine gameEngine = GameEngineCache.getInstance().getEngine(CommonUtils.parseIntSafe(record.getExtra()));
                    if (null != gameEngine) {
                        Logger.logError("download engine pause type=" + gameEngine.getEngineType());
                        EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_PAUSE, gameEngine));
                    }
                }
                // Status 4 is among those initImpl restores, so a paused download is
                // rebound on the next start.
                DownloadRecordHelper.updateStatusById(downloadId, 4, reason);
            }
        }
    }

    private void downloadGame(GameInfoData gameInfo) {
        // Without a network it returns silently and posts no event. Otherwise it works through the
        // numbered steps below and stops at the first one that handles the game. It runs on the
        // caller's thread.
        if (!CommonUtils.isNetworkAvailable(AppContext.getContext())) {
            Logger.logVerbose("downloadGame no network return.");
            return;
        }

        // 1 检测此游戏最后一次下载情况
        DownloadRecord lastDownloadRecord = DownloadRecordHelper.queryLatestRecord(
                0,
                gameInfo.getGameVersion(),
                gameInfo.getGameId());
        if (null != lastDownloadRecord) {
            Logger.logVerbose("game download status=" + lastDownloadRecord.getDownloadStatus() + ", gameid=" + gameInfo.getGameId());
            // 下载中
            if (DownloadStatus.isType1Or2(lastDownloadRecord.getDownloadStatus())) {
                final long downloadId = lastDownloadRecord.getDownloadId();
                // check当前下载状态
                int queryStatus = AppDownloadManager.getInstance().queryDownloadStatus(downloadId);
                if (MyDownloadStatusEnum.isPaused(queryStatus)) {
                    // 绑定下载id和文件路径的映射关系
                    bindDownloadId(gameTaskKey(gameInfo), lastDownloadRecord.getDownloadId());

                    // 续传
                    getDownloadManager().restart(new long[]{lastDownloadRecord.getDownloadId()});
                    Logger.logVerbose("game has been paused ,resumed");
                    return;
                } else if (MyDownloadStatusEnum.isPending(queryStatus)
                        || MyDownloadStatusEnum.isRunning(queryStatus)) {
                    bindDownloadId(gameTaskKey(gameInfo), lastDownloadRecord.getDownloadId());
                    // 开启service
                    getDownloadManager();
                    DownloadManager.startService();

                    Logger.logVerbose("game downloading");
                    return;
                } else {
                    Logger.logVerbose("invalid game downloading status, need download");
                    // 删除此条记录
                    DownloadRecordHelper.deleteByIds(new long[]{lastDownloadRecord.getDownloadId()});
                }
            } else if (DownloadStatus.isType4(lastDownloadRecord.getDownloadStatus())) {
                Logger.logVerbose("game resume download");
                bindDownloadId(gameTaskKey(gameInfo), lastDownloadRecord.getDownloadId());
                long[] ids = {lastDownloadRecord.getDownloadId()};
                // Unlike the paused branch above, this path also resets the stored status, to 1.
                getDownloadManager().restart(ids);
                // 续传，刷新数据库下载status
                DownloadRecordHelper.updateStatusByIds(ids, 1, 0);
                return;
            } else {
                // Records with any other status stay in place, and the method goes on to step 2.
                if (DownloadStatus.isType8(lastDownloadRecord.getDownloadStatus())
                        || DownloadStatus.isType16(lastDownloadRecord.getDownloadStatus())) {
                    Logger.logVerbose("deleted existed game downloadrecord.");
                    // 删除此下载记录
                    DownloadRecordHelper.deleteByIds(new long[]{lastDownloadRecord.getDownloadId()});
                }
            }
        }

        // 2. 检测是否已经下载了
        String gameVersion = GameCacheHelper.readGameVersion(gameInfo);
        // If the installed version is readable and isVersionNewer accepts it against the wanted
        // version, a completed event is posted and nothing is downloaded.
        if (!TextUtils.isEmpty(gameVersion) &&
                SixGameUtils.isVersionNewer(gameVersion, gameInfo.getGameVersion())) {
            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_COMPLETED, gameInfo));
            return;
        }

        // 3. 检测此文件是否已经下载完成
        boolean existedValidDownloadedFile = false;
        File downloadFile = GameCacheHelper.gameCacheFile(gameInfo);
        if (null != downloadFile && downloadFile.exists()) {
            try {
                // Any exception while hashing is swallowed and leaves the flag false, so an
                // unreadable package is downloaded again.
                String fileMd5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadFile));
                if (null != fileMd5 && fileMd5.equalsIgnoreCase(gameInfo.getMd5())) {
                    existedValidDownloadedFile = true;
                }
            } catch (Exception e) {
            }
        }

        if (existedValidDownloadedFile) {
            File downloadingFileIng = GameCacheHelper.gameCacheFile(gameInfo);
            // If the status handler is extracting this exact path, it returns with no event; the
            // handler posts its own completed or failed event.
            if (isUnzipping(downloadingFileIng)) {
                // 正在解压
                Logger.logWarn("downloadGame is unziping");
                return;
            }
            // The package is deleted in finally, whatever happens. If unzip throws, only a warning
            // is logged and no status event is posted.
            try {
                File gameDir = GameCacheHelper.gameDir(gameInfo);
                // 删除原来目录下的文件夹
                SystemUtils.deleteSafely(gameDir);
                // 解压游戏包
                boolean unzipRet = SystemUtils.unzip(downloadingFileIng, gameDir);
                if (unzipRet) {
                    GameCacheHelper.createMarkFile(gameDir);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_COMPLETED, gameInfo));
                } else {
                    SystemUtils.deleteSafely(gameDir);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameInfo));
                }
            } catch (Exception e) {
                Logger.logWarn("downloadGame existedValidDownloadedFile but unzip fail");
            } finally {
                // 下载包删除
                SystemUtils.deleteRecursively(downloadingFileIng);
            }
            return;
        }

        // 4. 新建下载
        Logger.logDebug("game download start id=" + gameInfo.getGameId());
        try {
            // 删除残留的下载中文件
            SystemUtils.deleteRecursively(GameCacheHelper.gameCacheIngFile(gameInfo));

            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
            request.setUrl(gameInfo.getUpgradeUrl());
            File downloadingFile = GameCacheHelper.gameCacheIngFile(gameInfo);
            request.setFilePath(null != downloadingFile ? downloadingFile.getAbsolutePath() : null);
            request.setTitle(gameInfo.getGameName());

            // The id returned by enqueue is the one the record, the task key and every later event
            // use.
            long downloadId = getDownloadManager().enqueue(request);
            // records入库
            DownloadRecord record = new DownloadRecord();
            // Type, extra (the game id) and version are the fields queryLatestRecord matches and
            // initImpl uses to rebuild the key. The two paths let the status handler and the reuse
            // check find the files.
            record.setDownloadType(GameDownloadRecordTypeEnum.TYPE_GAME);
            record.setExtra(gameInfo.getGameId());
            record.setDownloadId(downloadId);
            record.setUrl(gameInfo.getUpgradeUrl());
            record.setVersion(gameInfo.getGameVersion());
            File file = GameCacheHelper.gameCacheIngFile(gameInfo);
            record.setDownloadingPath(null != file ? file.getAbsolutePath() : null);
            file = GameCacheHelper.gameCacheFile(gameInfo);
            record.setCompletedPath(null != file ? file.getAbsolutePath() : null);
            DownloadRecordHelper.saveRecord(record);

            // The key is bound only after the record is saved.
            bindDownloadId(gameTaskKey(gameInfo), downloadId);
        } catch (Exception e) {
            Logger.logError("downloadGame exception=" + e);
            unbindDownload(gameTaskKey(gameInfo));
            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameInfo));
        }
    }

    /**
     * 生成游戏下载任务的key
     */
    private String gameTaskKey(GameInfoData gameInfo) {
        // Format is "0_" + game id + "_" + version; for example, id "abc" and version 3 give
        // "0_abc_3". initImpl builds the same string from saved records, so both must change
        // together.
        return new StringBuilder(20).append("0_")
                .append(gameInfo.getGameId())
                .append("_")
                .append(gameInfo.getGameVersion())
                .toString();
    }

    private String engineTaskKey(GameEngine gameEngine) {
        // Engine keys use the prefix "1_" with the engine type and version; for example, type 2
        // and version 5 give "1_2_5". The prefix keeps engine and game keys apart even when the
        // ids match.
        return new StringBuilder(20).append("1_")
                .append(gameEngine.getEngineType())
                .append("_")
                .append(gameEngine.getEngineVersion())
                .toString();
    }

    /*游戏下载进度*/
    public int getDownloadId(GameInfoData gameInfo) {
        // Returns -1 when there is no game or no upgrade URL. Otherwise it returns the progress
        // percent that AppDownloadManager reports for the game's task key.
        if (null == gameInfo || TextUtils.isEmpty(gameInfo.getUpgradeUrl())) {
            return -1;
        }
        return AppDownloadManager.getInstance().getProgressPercent(gameTaskKey(gameInfo));
    }

    private void downloadEngine(GameEngine gameEngine) {
        // Follows downloadGame step for step with engine records (type 1, extra set to the engine
        // type as text), engine files and the engine key. It returns silently with no network, and
        // its new request sets no title.
        if (!CommonUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }

        // 1. 检测此引擎最后一次下载情况
        DownloadRecord lastDownloadRecord = DownloadRecordHelper.queryLatestRecord(
                1,
                gameEngine.getEngineVersion(),
                String.valueOf(gameEngine.getEngineType()));
        if (null != lastDownloadRecord) {
            // 下载中
            if (DownloadStatus.isType1Or2(lastDownloadRecord.getDownloadStatus())) {
                long downloadId = lastDownloadRecord.getDownloadId();
                // check当前下载状态
                int queryStatus = AppDownloadManager.getInstance().queryDownloadStatus(downloadId);
                // The live status decides here too: paused resumes the id, pending or running only
                // rebinds, and anything else drops the record.
                if (MyDownloadStatusEnum.isPaused(queryStatus)) {
                    // 绑定下载id和文件路径的映射关系
                    bindDownloadId(engineTaskKey(gameEngine), lastDownloadRecord.getDownloadId());

                    // 续传
                    getDownloadManager().restart(new long[]{lastDownloadRecord.getDownloadId()});
                    Logger.logVerbose("engine has been paused ,resumed");
                    return;
                } else if (MyDownloadStatusEnum.isPending(queryStatus)
                        || MyDownloadStatusEnum.isRunning(queryStatus)) {
                    bindDownloadId(engineTaskKey(gameEngine), lastDownloadRecord.getDownloadId());
                    // 开启service
                    getDownloadManager();
                    DownloadManager.startService();

                    Logger.logVerbose("engine downloading");
                    return;
                } else {
                    Logger.logVerbose("invalid engine downloading status, need download");
                    // 删除此条记录
                    DownloadRecordHelper.deleteByIds(new long[]{lastDownloadRecord.getDownloadId()});
                }
            } else if (DownloadStatus.isType4(lastDownloadRecord.getDownloadStatus())) {
                Logger.logVerbose("engine resume download");
                bindDownloadId(engineTaskKey(gameEngine), lastDownloadRecord.getDownloadId());
                long[] ids = {lastDownloadRecord.getDownloadId()};
                getDownloadManager().restart(ids);
                // 续传，刷新数据库下载status
                DownloadRecordHelper.updateStatusByIds(ids, 1, 0);
                return;
            } else {
                // Records with any other status stay in place.
                if (DownloadStatus.isType8(lastDownloadRecord.getDownloadStatus())
                        || DownloadStatus.isType16(lastDownloadRecord.getDownloadStatus())) {
                    Logger.logVerbose("deleted existed engine downloadrecord.");
                    // 删除此下载记录
                    DownloadRecordHelper.deleteByIds(new long[]{lastDownloadRecord.getDownloadId()});
                }
            }
        }

        // 2. 检测是否已经下载了
        String gameEngineVersion = GameCacheHelper.readGenVersion(gameEngine);
        // The version read from the installed engine files gives the same shortcut as
        // downloadGame's step 2: a completed event and no download.
        if (!TextUtils.isEmpty(gameEngineVersion) && SixGameUtils.isVersionNewer(gameEngineVersion,
                gameEngine.getEngineVersion())) {
            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_COMPLETED, gameEngine));
            return;
        }

        // 3. 检测此文件是否已经下载完成
        boolean existedValidDownloadedFile = false;
        File downloadFile = GameCacheHelper.genCacheFile(gameEngine);
        if (null != downloadFile && downloadFile.exists()) {
            try {
                String fileMd5 = StringUtils.toHexString(SystemUtils.computeMd5(downloadFile));
                if (null != fileMd5 && fileMd5.equalsIgnoreCase(gameEngine.getMd5())) {
                    existedValidDownloadedFile = true;
                }
            } catch (Exception e) {
            }
        }

        if (existedValidDownloadedFile) {
            File downloadingFileIng = GameCacheHelper.genCacheFile(gameEngine);
            // 正在解压
            if (isUnzipping(downloadingFileIng)) {
                Logger.logWarn("downloadGameEngine is unziping");
                return;
            }
            try {
                File gameDir = GameCacheHelper.genDir(gameEngine);
                // 删除原来目录下的文件夹
                SystemUtils.deleteSafely(gameDir);
                // 解压游戏引擎
                boolean unzipRet = SystemUtils.unzip(downloadingFileIng, gameDir);
                if (unzipRet) {
                    GameCacheHelper.createMarkFile(gameDir);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_COMPLETED, gameEngine));
                } else {
                    SystemUtils.deleteSafely(gameDir);
                    EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameEngine));
                }
            } catch (Exception e) {
                Logger.logWarn("engine download existedValidDownloadedFile but unzip fail");
            } finally {
                // 下载包删除
                SystemUtils.deleteRecursively(downloadingFileIng);
            }
            return;
        }

        // 4. 新建下载
        try {
            // 删除原来的文件
            SystemUtils.deleteRecursively(GameCacheHelper.genIngFile(gameEngine));

            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
            request.setUrl(gameEngine.getUpgradeUrl());

            File downloadingFile = GameCacheHelper.genIngFile(gameEngine);
            request.setFilePath(null != downloadingFile ? downloadingFile.getAbsolutePath() : null);

            long downloadId = getDownloadManager().enqueue(request);
            // records入库
            DownloadRecord record = new DownloadRecord();
            record.setDownloadType(GameDownloadRecordTypeEnum.TYPE_ENGINE);
            // The engine type is stored as text. The status handler turns it back into an int with
            // parseIntSafe.
            record.setExtra(String.valueOf(gameEngine.getEngineType()));
            record.setDownloadId(downloadId);
            record.setUrl(gameEngine.getUpgradeUrl());
            record.setVersion(gameEngine.getEngineVersion());
            File file = GameCacheHelper.genIngFile(gameEngine);
            record.setDownloadingPath(null != file ? file.getAbsolutePath() : null);
            file = GameCacheHelper.genCacheFile(gameEngine);
            record.setCompletedPath(null != file ? file.getAbsolutePath() : null);
            DownloadRecordHelper.saveRecord(record);

            // The key is bound only once the record is saved.
            bindDownloadId(engineTaskKey(gameEngine), downloadId);
            Logger.logVerbose("engine download start type=" + gameEngine.getEngineType() + " downloadId=" + downloadId);
        } catch (Exception e) {
            Logger.logThrowable(e);
            // The key is unbound and a failed event is posted carrying the engine.
            unbindDownload(engineTaskKey(gameEngine));
            EventBusHelper.post2(new GameDownloadStatusChangeEvent(GameDownloadStatusChangeEvent.STATUS_DOWNLOAD_FAILED, gameEngine));
        }
    }

    /**
     * Returns false for null, and false when GameEngineCache has no entry for the game's engine
     * type.
     */
    public boolean needsEngineDownload(GameInfoData gameInfo) {
        if (null == gameInfo) {
            return false;
        }
        int gameEngineType = gameInfo.getEngineType();
        if (GameEngineCache.getInstance().contains(gameEngineType)) {
            GameEngine gameEngineInfo = GameEngineCache.getInstance().getEngine(gameEngineType);
            if (null != gameEngineInfo) {
                Logger.logVerbose("gameEngineInfo version=" + gameEngineInfo.getEngineVersion() + ", exist=" + gameEngineInfo.getExtra());
            }
            // A cached engine whose extra passes isVersionNewer against its engineVersion needs
            // nothing. A cached type whose getEngine returns null falls through and counts as
            // needing a download.
            if (null != gameEngineInfo
                    && SixGameUtils.isVersionNewer(gameEngineInfo.getExtra(), gameEngineInfo.getEngineVersion())) {
                return false;
            }
            Logger.logVerbose("needDownloadEngine engineType=" + gameEngineType);
            return true;
        }

        Logger.logVerbose("needDownloadEngine engineType=" + gameEngineType + ", but not exist info");
        return false;
    }

    private void bindDownloadId(String key, long downloadId) {
        // Maps the task key to the download id in AppDownloadManager; getDownloadId reads progress
        // through this key.
        AppDownloadManager.getInstance().putDownloadId(key, downloadId);
    }

    private void unbindDownload(String key) {
        // Removes the key's mapping. Called when a download finishes, fails or cannot be started.
        AppDownloadManager.getInstance().removePathMapping(key);
    }

    private void addUnzipping(final File file) {
        // Null is ignored. The absolute path is stored so that isUnzipping and removeUnzipping
        // match it exactly.
        if (null != file) {
            synchronized (unzippingPaths) {
                unzippingPaths.add(file.getAbsolutePath());
            }
        }
    }

    private void removeUnzipping(final File file) {
        // Null is ignored. Removal matches the absolute path that addUnzipping stored.
        if (null != file) {
            synchronized (unzippingPaths) {
                unzippingPaths.remove(file.getAbsolutePath());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final ServerEnvironmentChangeEvent event) {
        if (null == event) {
            return;
        }

        // Deletes every download record and three download-related directories, so later calls
        // find nothing to resume or reuse. An exception is swallowed and stops the remaining
        // deletions. The extraction markers, task keys and byte counters are not touched.
        try {
            // 删除下载记录
            DownloadRecordHelper.deleteAll(false);
            SystemUtils.deleteRecursively(SixGameUtils.getGeDir());
            SystemUtils.deleteRecursively(SixGameUtils.getGrDir());
            SystemUtils.deleteRecursively(SixGameUtils.getDownloadingDir());
        } catch (Exception e) {
        }
    }
}
