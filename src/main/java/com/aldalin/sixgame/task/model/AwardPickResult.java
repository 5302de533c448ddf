/*
 * Captures the result of picking a task award: the task id, its category code and the awards
 * granted, all read from an award-pick response by parsePb. getTotalAmount then sums the granted
 * amounts for award types that TaskUtils.isKindOne accepts. parsePbArray always returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;
import com.aldalin.sixgame.task.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class AwardPickResult implements IPBParse {
  private String taskId;
  private int taskCategory;
  private List<TaskAward> pickedAwards;

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public List<TaskAward> getPickedAwards() {
    return pickedAwards;
  }

  public int getTaskCategory() {
    return taskCategory;
  }

  public String getTaskId() {
    return taskId;
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    // Null or empty input returns null before the type check is made.
    if (pbObjs == null || pbObjs.length <= 0) {
      return null;
    }
    if (pbObjs[0] instanceof NewProductTask.GameTaskAwardPickResponse) {
      NewProductTask.GameTaskAwardPickResponse response = (NewProductTask.GameTaskAwardPickResponse) pbObjs[0];
      this.taskCategory = response.taskCategory;
      this.taskId = response.taskId;
      // When the response has no award array, pickedAwards stays null or keeps a list from an
      // earlier parse; getTotalAmount treats null as a total of zero.
      if (response.pickedAward != null) {
        pickedAwards = new ArrayList<>();
        for (NewProductTask.GameTaskAwardInfo awardInfo :
            response.pickedAward) {
          pickedAwards.add(new TaskAward(awardInfo));
        }
      }
      return this;
    }

    return null;
  }

  /**
   * Example: two awards of 10 and 5 where only the first type passes isKindOne give 10. The int
   * sum can overflow on very large amounts.
   */
  public int getTotalAmount() {
    int totalCount = 0;
    if (pickedAwards != null) {
      for (TaskAward award :
          pickedAwards) {
        if (TaskUtils.isKindOne(award.getAwardType())) {
          totalCount += award.getAmount();
        }
      }
    }

    return totalCount;
  }

  @Override
  public ArrayList<AwardPickResult> parsePbArray(Object... pbObjs) {
    return null;
  }
}
