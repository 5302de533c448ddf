/*
 * Serves as the logging SDK's entry point. init wires up the config, LogManager, the FileLog
 * writer, the HTTP client and TaskManager, and fills static fields that the logging and upload
 * paths read later. Log calls wrap their arguments in a LogRecord and pass it to LogManager.
 * Uploads start either from upload, which first asks the server for a task id, or from tasks
 * pushed through BaseConfigurator into TaskManager, which arrive at handleUploadTask. Both routes
 * end in startUpload, which lets one upload job run at a time on LogExecutors.
 */
package com.kwai.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.google.common.base.Preconditions;
import core.kit.log.FileLog;
import core.kit.log.FileLogConfig;

import com.kwai.logger.executor.LogExecutors;
import com.kwai.logger.http.LogHttpClient;
import com.kwai.logger.http.LogPrepareResponse;
import com.kwai.logger.http.PrepareResponseMapper;
import com.kwai.logger.internal.LogManager;
import com.kwai.logger.internal.TaskManager;
import com.kwai.logger.model.ObiwanConfig;
import com.kwai.logger.model.ResultWrapper;
import com.kwai.logger.utils.KwaiLogConstant;
import com.kwai.logger.utils.UploadHelper;
import com.kwai.middleware.azeroth.Azeroth;
import com.aldalin.sixgame.app.middleware.MiddlewareParams;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.Future;

public final class KwaiLogger {
    static Context appContext;
    static KwaiLogConfig config;
    /**
     * Listener callbacks are posted through this handler so callers receive them on the main
     * looper.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static FileLogConfig logStore;
    /**
     * Holds the future of the most recently submitted upload; startUpload checks it to refuse a
     * new upload while this one is still running.
     */
    private static volatile Future<?> uploadTask;

    /**
     * TaskManager is told the upload started before it is submitted, and PushUploadLogListener
     * reports onUploadFinish on both outcomes, including a FREQUENCE_EXCEED rejection.
     */
    private static void handleUploadTask(@NonNull ObiwanConfig.Task task) {
        writeLog(2, "upload taks:" + task.taskId, "KwaiLog");

        TaskManager.getInstance().onUploadStart();

        startUpload(task.taskId, task.extraInfo, new PushUploadLogListener());
    }

    /**
     * 使用默认配置，来初始化Log
     *
     * @param context 上下文
     * @param config  配置
     */
    public static void init(@NonNull Context context, @NonNull final KwaiLogConfig config) {
        Preconditions.checkNotNull(config, "config should not be null!");
        Preconditions.checkNotNull(context, "context should not be null!");

        Azeroth.getInstance().getUpgradeManager().registerComponent("obiwan", "2.0.7");
        // Task lists from config pushes go to TaskManager.handleTaskList, and the tasks it hands
        // out come back through the task handler set a few lines below.
        BaseConfigurator.init(TaskManager.getInstance()::handleTaskList);

        appContext = context.getApplicationContext();
        KwaiLogger.config = config;
        LogManager.init(appContext, KwaiLogger.config);

        TaskManager.getInstance().setTaskHandler(task -> handleUploadTask(task));

        logStore = UploadHelper.newConfigBuilder(config.getLogDir(), config.getAppName(), config
                .getLogLevel()).build();
        // Creates the log directory, with any missing parents, before the file writer is
        // configured.
        if (!logStore.getLogDir().exists()) {
            logStore.getLogDir().mkdirs();
        }

        FileLogConfig log_writer
                = UploadHelper.newConfigBuilder(config.getLogDir(), config.getAppName(), config.getLogLevel())
                .build();
        // The writer's level is set to ALL after it is built, so FileLog itself keeps every level
        // regardless of the configured one.
        log_writer.setLogLevel(KwaiLogConfig.LogLevle.ALL);
        // Days become milliseconds in long arithmetic because of 24L: 3 days gives 259,200,000 ms,
        // and 30 days gives 2,592,000,000, which would overflow an int.
        log_writer.setMaxAge(config.getRetentionDays() * 24L * 60 * 60 * 1000);
        log_writer.setMaxFileCount(config.getMaxFileCount());
        log_writer.setMaxFileSize(config.getMaxFileSize());
        FileLog.init(log_writer);

        // The HTTP client gets the API host from Azeroth's init params, the app key, and a
        // supplier that reports debug mode on demand.
        LogHttpClient.getInstance()
                .init(((MiddlewareParams) Azeroth.getInstance().getInitParams()).getApiHost(),
                        config.getAppKey(), new KwaiLogConfigSupplier(config));
    }

    static void writeLog(int level, String msg, String tag) {
        writeLogWithBusinessName(level, msg, tag);
    }

    /**
     * Records written this way carry no throwable, and businessName stays null.
     */
    private static void writeLogWithBusinessName(int level, String msg, String tag) {
        LogRecord record = new LogRecord();
        record.level = level;
        record.message = msg;
        record.tag = tag;
        record.throwable = null;
        LogManager.log(record);
    }

    /**
     * 上传所有日志，先获取上传任务id，再发起上传请求。
     *
     * @param extraInfo         附加信息
     * @param uploadLogListener 回调监听
     */
    @SuppressLint("CheckResult")
    public static void upload(@Nullable String extraInfo, final UploadLogListener
            uploadLogListener) {
        // This needs init first, since config is dereferenced directly. The upload has two steps:
        // the server first returns a task id, then startUpload runs with it. If the prepare step
        // fails, it is logged and the listener gets a REQUEST_UPLOAD failure on the main looper.
        final String uid = config.getUid();
        String logPushUrl = config.getPushUrl();
        String serverUrl = config.getServerUrl();
        // If getData returns null, RxJava's map signals an error and the error consumer below
        // runs, as it does for network failures.
        LogHttpClient.getInstance().prepareUpload(uid, logPushUrl, serverUrl)
                .map(new Function<ResultWrapper<LogPrepareResponse>, LogPrepareResponse>() {
                    @Override
                    public LogPrepareResponse apply(ResultWrapper<LogPrepareResponse>
                            p) {
                        return p.getData();
                    }
                }).map(PrepareResponseMapper.TO_TASK_ID)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String task_id) {
                        FileLog.log("prepare task success:" + task_id);
                        // This runs on whatever thread the prepare call emits on; if another
                        // upload is still running, startUpload calls onFailure directly on that
                        // thread.
                        startUpload(task_id, extraInfo, uploadLogListener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        FileLog.log("prepare task id fail:", throwable);
                        if (uploadLogListener != null) {
                            // The failure is posted to the main looper, and a null listener is
                            // simply skipped.
                            mainHandler.post(() -> uploadLogListener.onFailure(
                                    KwaiLogConstant.Error.REQUEST_UPLOAD.getErrCode(),
                                    KwaiLogConstant.Error.REQUEST_UPLOAD.getErrMsg()));
                        }
                    }
                });
    }

    /**
     * Being static synchronized makes the busy check and the submit atomic, so two callers cannot
     * both see the slot free; a done or cancelled future frees it.
     */
    private static synchronized void startUpload(String taskId, String extraInfo, UploadLogListener
            uploadLogListener) {
        // 同一时间最多只进行一个上传的尝试
        if (uploadTask != null && !uploadTask.isCancelled() && !uploadTask.isDone()) {
            if (uploadLogListener != null) {
                uploadLogListener.onFailure(KwaiLogConstant.Error.FREQUENCE_EXCEED.getErrCode(),
                        KwaiLogConstant.Error.FREQUENCE_EXCEED.getErrMsg());
            }
            return;
        }

        // These checks throw NullPointerException with "please call init()" when init has not run,
        // but only after the busy check has passed.
        Preconditions.checkNotNull(config, "please call init()");
        Preconditions.checkNotNull(appContext, "please call init()");

        uploadTask = LogExecutors.submit(new UploadRunnable(uploadLogListener, taskId, extraInfo));
    }

    /**
     * 记录信息级别日志。如需上传，请手动执行{@link #upload(String,
     * UploadLogListener)}方法。
     *
     * @param msg 待记录信息
     * @param tag 标签信息，可以使用来区分模块
     */
    public static void logInfo(String tag, String msg) {
        writeLog(2, msg, tag);
    }

    /**
     * 记录错误级别日志。如需上传，请手动执行{@link #upload(String,
     * UploadLogListener)}方法。
     *
     * @param msg 待记录信息
     * @param tag 标签信息，可以使用来区分模块
     */
    public static void logError(String tag, String msg, Throwable t) {
        // Unlike logInfo, this keeps the caller's throwable on the record so LogManager receives
        // it.
        LogRecord record = new LogRecord();
        record.level = 16;
        record.message = msg;
        record.tag = tag;
        record.throwable = t;
        LogManager.log(record);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static class LogRecord {
        public int level;
        public String tag;
        public String message;
        public Throwable throwable;
        public String businessName;

        LogRecord() {
        }

        /**
         * The throwable is stored as a Serializable, which every Throwable is; businessName is put
         * as-is and is null for records built in this class.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt("level", level);
            bundle.putString("tag", tag);
            bundle.putString("msg", message);
            bundle.putString("log_business_name", businessName);
            bundle.putSerializable("log_business_throwable", throwable);
            return bundle;
        }
    }
}
