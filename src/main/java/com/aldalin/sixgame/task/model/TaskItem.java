/*
 * Holds one task for display: its id, category and type codes, texts, status, progress, redirect
 * page and awards, all copied once from a task info message. TaskCategory creates each instance.
 * getTotalAmount sums the awards using TaskUtils.isKindOne, the same rule AwardPickResult uses.
 * setTaskStatus is the only mutator, so only the status can be updated in place.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.task.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskItem {
  private String taskId;
  private int taskCategory;
  private int taskType;
  private String image;
  private String title;
  private String description;
  private String actionName;
  private int taskStatus;
  private List<TaskAward> awards;
  private TaskProgress progress;
  private String redirectPage;

  public TaskItem(NewProductTask.GameTaskInfo taskInfo) {
    this.taskId = taskInfo.taskId;
    this.taskCategory = taskInfo.taskCategory;
    this.taskType = taskInfo.taskType;
    this.image = taskInfo.image;
    this.title = taskInfo.title;
    this.description = taskInfo.description;
    this.actionName = taskInfo.actionName;
    this.taskStatus = taskInfo.taskStatus;
    // TaskProgress accepts a null progress info and then reports zero for both counts, so progress
    // is never null.
    this.progress = new TaskProgress(taskInfo.progressInfo);
    byte[] attachments = taskInfo.attachment;
    redirectPage = taskInfo.redirectPage;
    NewProductTask.GameTaskAwardInfo[] awardInfos = taskInfo.awardInfo;
    // awards is always a fresh list with null entries skipped; the loop expects awardInfo to be a
    // non-null array.
    awards = new ArrayList<>();
    for (NewProductTask.GameTaskAwardInfo award :
        awardInfos) {
      if (award == null) {
        continue;
      }
      awards.add(new TaskAward(award));
    }
  }

  public String getActionName() {
    return actionName;
  }

  /**
   * Example: awards of 20, 30 and 5 where only the 5 fails isKindOne total 50; with no matching
   * awards the result is 0.
   */
  public int getTotalAmount() {
    int totalCount = 0;
    List<TaskAward> awards = this.awards;
    if (awards != null) {
      for (TaskAward award :
          awards) {
        if (TaskUtils.isKindOne(award.getAwardType())) {
          totalCount += award.getAmount();
        }
      }
    }
    return totalCount;
  }

  public List<TaskAward> getAwards() {
    return awards;
  }

  public String getDescription() {
    return description;
  }

  public String getImage() {
    return image;
  }

  public TaskProgress getProgress() {
    return progress;
  }

  public String getRedirectPage() {
    return redirectPage;
  }

  public int getTaskCategory() {
    return taskCategory;
  }

  public String getTaskId() {
    return taskId;
  }

  public int getTaskStatus() {
    return taskStatus;
  }

  public void setTaskStatus(int taskStatus) {
    this.taskStatus = taskStatus;
  }

  public int getTaskType() {
    return taskType;
  }

  public String getTitle() {
    return title;
  }
}
