/*
 * Runs on the main handler at each timer tick and asks the adapter to rebind every still-counting
 * position with a payload, so only the countdown parts update.
 */
package com.aldalin.sixgame.task.adapter;

class TimelyAwardRefreshRunnable implements Runnable {
    final TimelyAwardTimerCallback timerCallback;
    TimelyAwardRefreshRunnable(TimelyAwardTimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    @Override
    public void run() {
        for (Integer position : timerCallback.adapter.expiredPositions) {
            timerCallback.adapter.notifyItemChangedWithPayload(position, "payload_refresh");
        }
    }
}
