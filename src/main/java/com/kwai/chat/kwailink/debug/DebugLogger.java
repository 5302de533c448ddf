/*
 * Process-wide debug logger. A single lazily created instance writes each message both to rotating
 * log files, through an asynchronous tracer, and to logcat. The static helpers only choose a
 * severity (verbose 1, debug 2, info 4, warn 8, error 16) and then call the inherited log method.
 */
package com.kwai.chat.kwailink.debug;

import android.text.TextUtils;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.debug.log.FileLogger;
import logging.tracer.AsyncFileTracer;
import logging.tracer.LogcatTracer;

/**
 * 此Logger用于调试目的, 请不要用于其他用途
 */
public final class DebugLogger extends FileLogger {
	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile DebugLogger instance;

	private DebugLogger() {
		super();
		// tracer用于记录到文件
		tracer = new AsyncFileTracer(getFileTracer());
		// 63 sets the low six bits, so no severity used here (1 to 16) is filtered out.
		tracer.setLevelMask(63);
		// consoleTracer用于控制台输出
		String appName = "";
		if(AppContextHolder.getClientAppInfo() != null) {
			appName = AppContextHolder.getClientAppInfo().getAppName();
		}
		if (!TextUtils.isEmpty(appName)) {
			// The logcat tag is the client app name followed by " SDKServer", or just "SDKServer"
			// when no name is available.
			consoleTracer = new LogcatTracer(63, true, appName + " SDKServer");
		} else {
			consoleTracer = new LogcatTracer(63, true, "SDKServer");
		}

	}

	public static void error(String source, String message) {
		getInstance().log(16, source, message, null);
	}

	public static void debug(String source, String message) {
		getInstance().log(2, source, message, null);
	}

	public static void info(String source, String message) {
		getInstance().log(4, source, message, null);
	}

	public static DebugLogger getInstance() {
		if (instance == null) {
			synchronized (DebugLogger.class) {
				if (instance == null) {
					instance = new DebugLogger();
				}
			}
		}
		return instance;
	}

	public static void warn(String source, String message) {
		getInstance().log(8, source, message, null);
	}

	public static void errorCause(String source, Throwable e) {
		// Logs only the throwable, with an empty message.
		getInstance().log(16, source, "", e);
	}

	public static void errorWithCause(String source, String message, Throwable e) {
		getInstance().log(16, source, message, e);
	}

	public static void verbose(String source, String message) {
		getInstance().log(1, source, message, null);
	}
}
