/*
 * Static logger that writes only to logcat with the tag "SDK". Each helper passes the current
 * thread and wall-clock time along with its severity (verbose 1, debug 2, info 4, warn 8, error
 * 16). Only error carries a throwable.
 */
package com.kwai.chat.kwailink.debug.log;

import logging.tracer.LogMessage;
import logging.tracer.LogcatTracer;
import logging.tracer.Tracer;

public class SdkLogger implements LogMessage {

	/**
	 * Mask 63 lets all five severities through.
	 */
	private volatile static Tracer logger = new LogcatTracer(63, true, "SDK");

	public static void debug(String tag, String message) {
		if (logger != null) {
			logger.logWithThread(2, Thread.currentThread(), System.currentTimeMillis(), tag, message, null);
		}
	}

	public static void info(String tag, String message) {
		if (logger != null) {
			logger.logWithThread(4, Thread.currentThread(), System.currentTimeMillis(), tag, message, null);
		}
	}

	public static void verbose(String tag, String message) {
		if (logger != null) {
			logger.logWithThread(1, Thread.currentThread(), System.currentTimeMillis(), tag, message, null);
		}
	}

	public static void warn(String tag, String message) {
		if (logger != null) {
			logger.logWithThread(8, Thread.currentThread(), System.currentTimeMillis(), tag, message, null);
		}
	}

	public static void error(String tag, String message, Throwable throwable) {
		if (logger != null) {
			logger.logWithThread(16, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
		}
	}
}
