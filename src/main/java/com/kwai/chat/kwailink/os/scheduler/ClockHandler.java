/*
 * Runs on the clock thread, where each message's what is a ClockService slot index. It asks that
 * slot's listener whether to repeat, then either re-posts after the task's timeout or frees the
 * slot.
 */
package com.kwai.chat.kwailink.os.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ClockHandler extends Handler {
	ClockHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		final int type = msg.what;

		// 索引越界保护
		if (type < 0 || type >= ClockService.slots.length) {
			return;
		}

		ClockService task = ClockService.slots[type];
		if (task == null) {
			return;
		}

		TaskListener listener = task.getListener();
		if (listener == null) {
			return;
		}

		// shouldRepeat runs on this single thread, so a slow listener delays every other slot.
		if (listener.shouldRepeat(task)) {
			ClockService.post(type, task.getTimeoutMillis());
		} else {
			ClockService.cancel(task);
		}
	}
}
