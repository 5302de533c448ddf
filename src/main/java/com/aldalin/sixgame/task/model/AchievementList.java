/*
 * Turns an achievement-list response into one task category plus a paging offset. parsePb fills
 * the public fields and returns this instance, while parsePbArray always returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class AchievementList
    implements IPBParse {
  public String nextOffset;
  public TaskCategory taskCategory;

  public AchievementList() {
  }


  @Override
  public ArrayList<AchievementList> parsePbArray(Object... pbObjs) {
    return null;
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    // Only the first argument is read, and only when it is the achievement-list response; any
    // other input returns null and leaves the fields untouched.
    if (pbObjs != null && pbObjs.length > 0 && pbObjs[0] instanceof NewProductTask.GameTaskAchievementListResponse) {
      NewProductTask.GameTaskAchievementListResponse response = (NewProductTask.GameTaskAchievementListResponse) pbObjs[0];
      NewProductTask.GameTaskCategoryInfo responseTaskCategoryInfo = response.taskCategoryInfo;
      if (responseTaskCategoryInfo != null)
        taskCategory = new TaskCategory(responseTaskCategoryInfo);
      // The offset is copied as is, including null.
      nextOffset = response.nextOffset;
      return this;
    }
    return null;
  }

}
