/*
 * Base logger that stamps each call with time and thread, writes it to logcat through
 * consoleTracer and to files through tracer. File writes that fail are held in a shared buffer and
 * replayed before the next write. Subclasses assign both tracers, and getFileTracer lazily builds
 * the rotating file writer from the log config.
 */
package com.kwai.chat.kwailink.debug.log;

import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.LinkLogConfig;
import java.io.File;
import logging.tracer.AsyncFileTracer;
import logging.tracer.LogFileRotator;
import logging.tracer.LogMessage;
import logging.tracer.LogcatTracer;

public class FileLogger implements LogMessage {
	private volatile boolean enabled = true;
	/**
	 * 是否缓冲日志
	 */
	private volatile boolean buffered = true;
	/**
	 * Static, so every FileLogger instance shares these ten slots.
	 */
	private static final LogBuffer buffer = new LogBuffer(10);

	/**
	 * tag是否拼接appName
	 */
	private volatile boolean appendAppName = true;

	private LogFileRotator fileTracer;
	protected AsyncFileTracer tracer;
	protected LogcatTracer consoleTracer;

	public File getLogDirectory() {
		File file = AppContextHolder.getLogConfig().getLogFileRootFolder();
		if (file == null) {
			throw new RuntimeException("logFile is null");
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public LogFileRotator getFileTracer() {
		if (fileTracer == null) {
			LinkLogConfig config = AppContextHolder.getLogConfig();
			if (config != null) {
				fileTracer = new LogFileRotator(getLogDirectory(), config.getMaxFileBlockCount(), config.getFileBlockSize(), config.getFlushBuffSize(), "KwaiLink.File.Tracer", config.getFlushTimeThreshold(), 10, config.getFileExt(), config.getFileKeepPeriod());
			} else {
				// Same argument order as above: 36 blocks of 1048576 bytes, a 16384-byte flush
				// buffer, a 15000 ms flush time, and ".s.log" files kept 259200000 ms (three
				// days).
				fileTracer = new LogFileRotator(getLogDirectory(), 36, 1048576, 16384, "KwaiLink.File.Tracer", 15000L, 10, ".s.log", 3 * 24 * 3600 * 1000L);
			}
		}

		return fileTracer;
	}

	public void log(int severity, String source, String message, Throwable throwable) {
		if (!enabled) return;

		final long timestamp = System.currentTimeMillis();
		final String threadName = Thread.currentThread().getName();
		final int threadId = (int) Thread.currentThread().getId();

		String tag = source;
		// The console write happens only inside this branch. With appendAppName off, the message
		// goes to the file alone under the bare source tag. Any failure here, such as missing
		// client app info, is swallowed.
		if (appendAppName) {
			try {
				tag += "(KwaiLinkSDK)(" + AppContextHolder.getClientAppInfo().getAppName() + ")";
				if (consoleTracer != null) {
					consoleTracer.dispatch(severity, threadName, threadId, timestamp, tag, message, throwable);
				}
			} catch (Throwable e) {
				// ignore
			}
		}
		// 同步批量日志记录
		if (buffered && tracer != null) {
			// Replays earlier failed writes first so they reach the file ahead of this message.
			buffer.flush(tracer);
			// 异步写日志, 失败时先缓存, 下次写日志时补写
			try {
				tracer.dispatch(severity, threadName, threadId, timestamp, tag, message, throwable);
			} catch (Throwable e) {
				// The message stays pending and is written by the next log call's flush.
				buffer.append(severity, tag, message, throwable, threadName, threadId, timestamp);
			}
		}

	}

}
