/*
 * Callback for a ClockService timer firing; its return value decides whether the slot re-arms or
 * is freed.
 */
package com.kwai.chat.kwailink.os.scheduler;

public interface TaskListener {
	/**
	 * 任务超时执行
	 *
	 * @return 如果返回true，将重复启动相同类型的任务
	 */
	public boolean shouldRepeat(BaseTask task);
}
