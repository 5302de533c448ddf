/*
 * Forwards log records from the app process to LogService over a Messenger, and also writes each
 * record to logcat through a LogcatTracer when the config enables it. init stores the context and
 * config, starts a background handler thread once, and binds the service. MessengerConnection
 * fills in the shared messenger field when the binding connects. Records logged before that, or
 * whose send throws, go into a pending list. The next log call that finds a messenger flushes that
 * list before sending its own record, so earlier records reach the service first.
 */
package com.kwai.logger.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import com.kwai.logger.KwaiLogConfig;
import com.kwai.logger.KwaiLogger.LogRecord;
import com.kwai.logger.utils.DeviceInfo;

import logging.tracer.LogcatTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 日志管理的入口.
 */
public class LogManager {

    /**
     * Written only by MessengerConnection: null until the service connects, and null again after
     * it disconnects.
     */
    static Messenger messenger;// nullable
    private static Context appContext;
    private static KwaiLogConfig config;// nullable

    /**
     * Records waiting for a connection. log can run on any thread, so every change to this list
     * holds its monitor.
     */
    private static final List<LogRecord> pendingTasks = new ArrayList<>();
    private static LogcatTracer consoleLogger;

    private static void addPending(LogRecord task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    private static Handler managerHandler;

    /**
     * Message code 1 is the write case handled by LogService.ServiceHandler, and process_name lets
     * the service prefix each line with the sender's process. If the send throws, the record is
     * queued again rather than lost.
     */
    private static void sendToService(LogRecord task) {
        Message message = Message.obtain(managerHandler, 1);
        Bundle bundle = task.toBundle();
        bundle.putString("process_name", DeviceInfo.getProcessName(appContext));
        message.setData(bundle);
        try {
            messenger.send(message);
        } catch (Exception e) {
            addPending(task);
        }
    }

    private static ServiceConnection connection = new MessengerConnection();

    /**
     * 初始化日志管理.
     * @param context applicationContext
     */
    public static void init(Context context, KwaiLogConfig config) {
        LogManager.appContext = context;
        LogManager.config = config;

        // Only the first init creates the thread. Later calls reuse it, but still replace the
        // console logger and bind again.
        if (managerHandler == null) {
            HandlerThread logHandlerThread =
                    new HandlerThread("log-manager", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            logHandlerThread.start();
            managerHandler = new Handler(logHandlerThread.getLooper());
        }

        // config is used here without a null check, so init needs a non-null config.
        consoleLogger = new LogcatTracer(LogManager.config.getLogLevel(),
                LogManager.config.isEnabled(),
                LogManager.config.getAppName());

        // LogService reads packageName in onBind to name the main log file, so it has to be set
        // before the bind request.
        LogService.packageName = appContext.getPackageName();

        LogService.bindLogService(appContext,
                LogManager.config.getLogDir(), LogManager.config.getAppName(),
                LogManager.config.getLogLevel(), connection);
    }

    /**
     * log the user content information to file.
     */
    public static void log(LogRecord record) {
        boolean logged = false;
        if (LogManager.config != null && LogManager.appContext != null) {
            // Until the connection arrives, every log call asks to bind again, and the record is
            // queued below instead of being sent.
            if (messenger == null) {
                LogService.bindLogService(appContext,
                        config.getLogDir(), config.getAppName(),
                        config.getLogLevel(), connection);
            } else {
                logged = true;
            }
        }

        if (logged) {// appending to the file
            // write to console.
            if (config.isEnabled()) {
                consoleLogger.logWithThread(record.level, Thread.currentThread(),
                        System.currentTimeMillis(), record.tag,
                        record.message, record.throwable);
            }
            // Pending records go first so the service receives records in the order they were
            // logged.
            flushPending();
            sendToService(record);
        } else {
            // A null config means init has not run yet. The record is still queued and goes out
            // after a later connection.
            if (LogManager.config != null && LogManager.config.isEnabled()) {
                // write to console.
                consoleLogger.logWithThread(record.level, Thread.currentThread(),
                        System.currentTimeMillis(), record.tag,
                        record.message, record.throwable);
            }

            addPending(record);
        }
    }

    private static void flushPending() {
        if (pendingTasks.isEmpty()) {
            return;
        }

        // The list is copied and cleared under the lock, and the sends run outside it. A send that
        // fails re-adds its record to the cleared list, not to the copy being iterated.
        List<LogRecord> records;
        synchronized (pendingTasks) {
            records = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (LogRecord task : records) {
            sendToService(task);
        }
    }

}
