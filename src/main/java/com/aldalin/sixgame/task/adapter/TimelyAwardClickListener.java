/*
 * Reports a tap on a timed award cell to the adapter's listener only when server time has reached
 * the award's available time and the award is not yet picked.
 */
package com.aldalin.sixgame.task.adapter;

import android.view.View;

import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.task.model.TimelyAward;

class TimelyAwardClickListener implements View.OnClickListener {
    final TaskTimelyAwardAdapter adapter;

    TimelyAwardClickListener(TaskTimelyAwardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof TimelyAward) {
            // Cells still counting down, and cells already picked, ignore taps.
            if (ServerTimeManager.getInstance().getServerTime(false) >= ((TimelyAward) tag).getAvailableTime()
                    && !((TimelyAward) tag).getAward().isPicked()) {
                adapter.listener.onAwardClick(((TimelyAward) tag).getTimelyAwardId());
            }
        }
    }
}
