/*
 * Stores a task's current and target progress counts copied from a progress message.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

public class TaskProgress {

  private int currentProgress;
  private int targetProgress;

  public TaskProgress(NewProductTask.GameTaskProgressInfo progressInfo) {
    // A null message leaves both counts at zero, which is what lets TaskItem always build a
    // progress object.
    if (progressInfo == null) {
      return;
    }
    final boolean show = progressInfo.showProgress;
    this.currentProgress = progressInfo.currentProgress;
    this.targetProgress = progressInfo.targeProgress;
  }

  public int getCurrentProgress() {
    return currentProgress;
  }

  public int getTargetProgress() {
    return targetProgress;
  }
}
