/*
 * Claims a timely award when one is tapped in TaskFragment, allowing only one claim at a time.
 */
package com.aldalin.sixgame.task;

import app.log.Logger;

import com.aldalin.sixgame.task.adapter.TaskTimelyAwardAdapter;

class TimelyAwardPickListener implements TaskTimelyAwardAdapter.OnAwardClickListener {
    final TaskFragment fragment;

    TimelyAwardPickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAwardClick(String timelyAwardId) {
        Logger.logDebug("TaskFragment", "pick timely award");
        // timelyAwarding is set before the request, so later taps are ignored until the fragment
        // clears it. A null presenter ignores the tap and leaves the flag unchanged.
        if (null != fragment.presenter && !fragment.timelyAwarding) {
            fragment.timelyAwarding = true;
            fragment.presenter.pickTimelyAward(timelyAwardId);
        }
    }
}
