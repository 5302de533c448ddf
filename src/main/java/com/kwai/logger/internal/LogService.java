/*
 * A bound service that writes log text received through a Messenger into rotating files.
 * bindLogService passes the folder, tag prefix and level as intent extras. onBind builds the
 * shared FileLogConfig from them, creates the main file tracer and returns a Messenger over a
 * handler on the service's own worker thread. Each write message goes to the main tracer, or to a
 * per-business tracer created on first use, with the sender's process name prefixed to the text.
 * The tracers and the config are static fields, so they are shared across binds.
 */
package com.kwai.logger.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import app.util.StringBuilderHelper;
import com.kwai.logger.KwaiLogConfig;
import com.kwai.logger.utils.UploadHelper;

import core.kit.log.FileLogConfig;
import logging.tracer.AsyncFileTracer;
import logging.tracer.LogFileRotator;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 记录日志到本地文件中.
 */
public class LogService extends Service {

    /**
     * Started in onCreate, so handler exists before onBind wraps it in a Messenger.
     */
    private HandlerThread workThread = new HandlerThread("log_work_thread");
    private Handler handler;

    /**
     * 专门用来写log的线程
     */
    private static class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 写日志的消息
                case 1:
                    Bundle bundle = msg.getData();
                    String businessName = bundle.getString("log_business_name", "");
                    String tag = bundle.getString("tag", "");
                    int level = bundle.getInt("level", Log.VERBOSE);


                    AsyncFileTracer logger;
                    // A missing or empty business name selects the main tracer. Otherwise one
                    // tracer is created per distinct name and kept for the life of the process.
                    if (TextUtils.isEmpty(businessName)) {
                        logger = mainLogger;
                    } else {
                        if (!businessLoggers.containsKey(businessName)) {
                            AsyncFileTracer fileTracer = newFileTracer(buildLogTag(businessName));
                            businessLoggers.put(businessName, fileTracer);
                        }
                        logger = businessLoggers.get(businessName);
                    }

                    Thread thread = Thread.currentThread();
                    long time = System.currentTimeMillis();
                    String msgText = bundle.getString("msg", "");

                    String processName = bundle.getString("process_name", "");
                    // For example, process "com.app:remote" and message "hi" produce
                    // "[com.app:remote]hi".
                    msgText = "[" + processName + "]" + msgText;

                    // No throwable is passed here. The file line carries only what arrived in the
                    // bundle.
                    logger.logWithThread(level, thread, time, tag, msgText, null);
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        workThread.start();
        handler = new ServiceHandler(workThread.getLooper());
    }

    private static Map<String, AsyncFileTracer> businessLoggers = new HashMap<>(8);
    private static AsyncFileTracer mainLogger;

    private static FileLogConfig logConfig;
    static String packageName;

    @Override
    public IBinder onBind(Intent intent) {
        String logDirectory = intent.getStringExtra("logFolder");
        String logTag = intent.getStringExtra("log_pre_tag");

        // When the extra is missing, the level defaults to LogLevle.ALL.
        int logLevel = intent.getIntExtra("log_level", KwaiLogConfig.LogLevle.ALL);
        // Each bind replaces logConfig. newFileTracer reads it, so it must be set before the main
        // tracer below is built. Business tracers already created keep their earlier settings.
        logConfig = UploadHelper.newConfigBuilder(logDirectory, logTag, logLevel).build();

        mainLogger = newFileTracer(buildLogTag(packageName));
        return new Messenger(handler).getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops any write messages still queued.
        workThread.quit();
    }

    /**
     * A file tracer in the log folder whose files are named by namePrefix, with the configured
     * level, file count, size and age.
     */
    private static AsyncFileTracer newFileTracer(String namePrefix) {
        // Reads the static logConfig, so it can only run after onBind has set it.
        AsyncFileTracer tracer = new AsyncFileTracer(new LogFileRotator(logConfig.getLogDir(),
                logConfig.getMaxFileCount(), logConfig.getMaxFileSize(), 8 * 1024, namePrefix,
                10 * 1000L, 10, ".log", logConfig.getMaxAge()));
        tracer.setLevelMask(logConfig.getLogLevel());
        return tracer;
    }

    /**
     * Used both for the main file prefix, built from packageName, and for each business name.
     */
    private static String buildLogTag(String businessName) {
        return StringBuilderHelper.newBuilder(".", businessName)
                .append(logConfig.getAppName()).toString();
    }

    public static void bindLogService(Context context,
                                      String path, String pre, int level,
                                      ServiceConnection connection) {
        // The extra keys must match the ones onBind reads. BIND_AUTO_CREATE starts the service if
        // needed, and the result arrives later through the given connection.
        Intent intent = new Intent(context, LogService.class);
        intent.putExtra("logFolder", path);
        intent.putExtra("log_pre_tag", pre);
        intent.putExtra("log_level", level);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
