/*
 * Mutable copy of one log call, which LogBuffer keeps when a file write fails. set refills a
 * record for reuse, pending marks that it still has to be written, and clear drops its references
 * once it has been written.
 */
package com.kwai.chat.kwailink.debug.log;

final class BufferedLogRecord {
	private int level;
	private String tag;
	private String message;
	private Throwable throwable;
	private String threadName;
	private int threadId;
	private long timestamp;
	private boolean pending;

	public BufferedLogRecord(int level, String tag, String message, Throwable throwable, String threadName, int threadId, long timestamp, boolean pending) {
		this.threadId = -1;
		this.pending = false;
		set(level, tag, message, throwable, threadName, threadId, timestamp, pending);
	}


	/**
	 * Overwrites every field, so a reused record keeps nothing from its previous message.
	 */
	public void set(int level, String tag, String message, Throwable throwable, String threadName, int threadId, long timestamp, boolean pending) {
		this.level = level;
		this.tag = tag;
		this.message = message;
		this.throwable = throwable;
		this.threadName = threadName;
		this.threadId = threadId;
		this.timestamp = timestamp;
		this.pending = pending;
	}

	public String getMessage() {
		return message;
	}

	public String getTag() {
		return tag;
	}

	public String getThreadName() {
		return threadName;
	}

	public Throwable getThrowable() {
		return this.throwable;
	}

	public int getThreadId() {
		return this.threadId;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public boolean isPending() {
		return this.pending;
	}

	/**
	 * The level is left as it is; setting pending to false is what keeps flush from writing the
	 * record again.
	 */
	public void clear() {
		this.tag = null;
		this.message = null;
		this.throwable = null;
		this.threadName = null;
		this.threadId = -1;
		this.timestamp = 0L;
		this.pending = false;
	}

	public int getLevel() {
		return this.level;
	}

}
