/*
 * Maps a task-list response into named categories, each holding the TaskItem objects built from
 * its task entries. parsePbArray creates one category per non-null category info. AchievementList
 * and AchievementPreview also use the message constructor, each for a single category. parsePb
 * always returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class TaskCategory implements IPBParse {

  private String categoryName;

  private List<TaskItem> tasks;

  public TaskCategory() {
  }

  public String getCategoryName() {
    return categoryName;
  }

  public List<TaskItem> getTasks() {
    return tasks;
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    return null;
  }

  @Override
  public ArrayList<TaskCategory> parsePbArray(Object... pbObjs) {
    if (pbObjs == null || pbObjs.length <= 0) {
      return null;
    }

    if (pbObjs[0] instanceof NewProductTask.GameTaskListResponse) {
      NewProductTask.GameTaskListResponse response = (NewProductTask.GameTaskListResponse) pbObjs[0];
      NewProductTask.GameTaskCategoryInfo[] taskCategoryInfoS = response.taskCategoryInfo;
      // Missing or empty category info returns null rather than an empty list.
      if (taskCategoryInfoS == null || taskCategoryInfoS.length <= 0) {
        return null;
      }

      ArrayList<TaskCategory> result = new ArrayList<>(taskCategoryInfoS.length);
      for (NewProductTask.GameTaskCategoryInfo taskInfo :
          response.taskCategoryInfo) {
        if (taskInfo == null) {
          continue;
        }
        result.add(new TaskCategory(taskInfo));
      }
      return result;
    }
    return null;
  }

  /**
   * tasks is always a new list, which is empty when every entry is null; the loop expects taskItem
   * to be non-null. Example: entries [t1, null, t2] give two TaskItem objects in that order.
   */
  public TaskCategory(NewProductTask.GameTaskCategoryInfo taskCategoryInfo) {
    this.categoryName = taskCategoryInfo.categoryName;
    final NewProductTask.GameTaskInfo[] items = taskCategoryInfo.taskItem;
    tasks = new ArrayList<>();
    for (NewProductTask.GameTaskInfo taskInfo :
        items) {
      if (taskInfo == null) {
        continue;
      }
      tasks.add(new TaskItem(taskInfo));
    }
  }
}
