/*
 * Opens the achievement screen with the adapter's context whenever the achievement title's more
 * view is tapped; the tapped view itself is not inspected.
 */
package com.aldalin.sixgame.task.adapter;

import android.view.View;

import com.aldalin.sixgame.task.TaskAchievementActivity;

class TaskMoreClickListener implements View.OnClickListener {
    final TaskAdapter adapter;

    TaskMoreClickListener(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TaskAchievementActivity.start(adapter.context);
    }

}
