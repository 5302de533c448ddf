/*
 * Turns an achievement-preview response into a single task category. parsePb fills taskCategory
 * and returns this instance, while parsePbArray always returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class AchievementPreview
    implements IPBParse {
  public TaskCategory taskCategory;

  public AchievementPreview() {
  }


  @Override
  public ArrayList<AchievementPreview> parsePbArray(Object... pbObjs) {
    return null;
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    if (pbObjs != null && pbObjs.length > 0 && pbObjs[0] instanceof NewProductTask.GameTaskAchievementPreviewResponse) {
      NewProductTask.GameTaskAchievementPreviewResponse response =
          (NewProductTask.GameTaskAchievementPreviewResponse) pbObjs[0];
      NewProductTask.GameTaskCategoryInfo responseTaskCategoryInfo = response.taskCategoryInfo;
      // Without category info, taskCategory keeps its previous value (null on a fresh instance),
      // but the method still returns this.
      if (responseTaskCategoryInfo != null)
        taskCategory = new TaskCategory(responseTaskCategoryInfo);
      return this;
    }
    return null;
  }
}
