/*
 * Sets up, flushes and closes the app's file and console logging. initLogger must run first: it
 * creates the static Xlog appender, which writes into the directory from getLogDir, and hands it
 * to Logger. It also ties assertion throwing and trace output to whether the channel is a debug
 * one. In debug builds it initialises KwaiLogger on the same directory. disableLogger and
 * stopLogger flush that shared appender, and stopLogger also closes it; both do nothing if
 * initLogger never ran.
 */
package com.aldalin.sixgame.core.debug;

import app.context.AppContext;
import app.log.Assertions;
import app.log.Logger;
import app.log.xlog.XlogAppender;
import app.channel.ChannelManager;
import app.toast.ToastUtils;

import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.logger.KwaiLogConfig;
import com.kwai.logger.KwaiLogger;

import java.io.File;

public class DebugLogger {

    /**
     * Null until initLogger assigns it, which is why the flush and close methods check for null
     * first.
     */
    private static XlogAppender logger;


    public static void initLogger(String userId) {
        logger = new XlogAppender(
                "SixGame",
                0,
                0,
                getLogDir().getAbsolutePath(),
                null,
                ChannelManager.isDebugChannel());
        Logger.init(logger, userId, AppContext.getContext());
        // Failed assertions throw only on debug channels; on other channels they do not throw.
        Assertions.setThrowOnFailure(ChannelManager.isDebugChannel());
        Logger.setTraceEnabled(ChannelManager.isDebugChannel());

        Logger.setFileEnabled(true);
        Logger.setConsoleEnabled(true);

        // KwaiLogger is configured only in debug builds, and even then its config is enabled only
        // on a debug channel.
        if (AppContext.isDebug()) {
            KwaiLogConfig kwaiLogConfig = new KwaiLogConfig(String.valueOf(35),
                    "SixGame",
                    "",
                    getLogDir().getAbsolutePath());
            kwaiLogConfig.setEnabled(ChannelManager.isDebugChannel());
            kwaiLogConfig.setLogLevel(63);
            KwaiLogger.init(AppContext.getContext(), kwaiLogConfig);
        }

    }

    public static void disableLogger() {
        if (logger != null) {
            logger.flush(true);
        }
    }

    public static File getLogDir() {
        File file = new File(ToastUtils.getExternalFile("SixGame"), "log");
        SystemUtils.ensureDirectory(file);
        return file;
    }

    public static void resetLogger() {
        // Flushing first puts buffered Xlog lines on disk before KwaiLogger.upload runs. The
        // listener discards every upload callback.
        disableLogger();
        KwaiLogger.upload("", new NoOpLogListener());
    }


    public static void stopLogger() {
        if (logger != null) {
            logger.flush(true);
            logger.closeAppender();
        }
    }
}
