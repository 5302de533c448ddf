/*
 * Forwards taps on achievement views to the achievement adapter's listener, passing the TaskItem
 * stored as the view's tag. Taps with another tag, or with no listener set, are ignored.
 */
package com.aldalin.sixgame.task.adapter;

import android.view.View;

import com.aldalin.sixgame.task.model.TaskItem;

class TaskAchievementClickListener implements View.OnClickListener {
    final TaskAchievementAdapter adapter;

    TaskAchievementClickListener(TaskAchievementAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof TaskItem && adapter.listener != null) {
            adapter.listener.onAchievementClick((TaskItem) tag);
        }
    }
}
