/*
 * Fixed-size ring of failed log records. append overwrites slots in turn and marks the buffer
 * dirty, and flush resends each pending record to the given tracer and clears it.
 */
package com.kwai.chat.kwailink.debug.log;

import logging.tracer.AsyncFileTracer;

public class LogBuffer {
	private final BufferedLogRecord[] records;
	private int writeIndex;
	private int capacity;
	private boolean dirty;

	public LogBuffer(int length) {
		this.capacity = length;
		this.records = new BufferedLogRecord[this.capacity];
	}

	public synchronized void append(int level, String tag, String message, Throwable throwable, String threadName, int threadId, long timestamp) {
		// Example: with capacity 10, the 12th append (writeIndex 11) lands in slot 1 and
		// overwrites it even if that record is still pending.
		final int index = this.writeIndex % this.capacity;
		if (this.records[index] == null) {
			this.records[index] = new BufferedLogRecord(level, tag, message, throwable, threadName, threadId, timestamp, true);
		} else {
			this.records[index].set(level, tag, message, throwable, threadName, threadId, timestamp, true);
		}
		this.dirty = true;
		++this.writeIndex;
	}

	public synchronized void flush(AsyncFileTracer asyncFileTracer) {
		try {
			do {
				if (!dirty || asyncFileTracer == null) {
					break;
				}

				if (records != null) {
					// Records are sent in slot order, which after wrap-around differs from append
					// order.
					for (int i = 0; i < records.length; ++i) {
						final BufferedLogRecord record = records[i];
						if (record != null && record.isPending()) {
							asyncFileTracer.dispatch(
									record.getLevel(),
									record.getThreadName(),
									record.getThreadId(),
									record.getTimestamp(),
									record.getTag(),
									record.getMessage(),
									record.getThrowable());
							record.clear();
						}
					}
				}
				// Reached only if every dispatch succeeded. A throw leaves dirty set and the
				// unsent records pending for the next flush.
				this.dirty = false;
			} while (false);
		} catch (final Throwable e) {
		}
	}
}
