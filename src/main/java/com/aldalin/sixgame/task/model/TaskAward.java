/*
 * Holds one award's type code, image, amount, picked flag and description, plus a separate ad
 * picked flag and ad amount, all copied from an award info message. TaskItem, SignInAward,
 * TimelyAward and AwardPickResult build it through the message constructor, and parsePbArray maps
 * the picked awards of an award-pick response. picked and adPicked are the only fields with
 * setters, so those flags can be changed locally without a new message.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class TaskAward implements IPBParse {

  private int awardType;

  private String image;

  private int amount;

  private boolean picked;

  private String description;

  private boolean adPicked;

  private int adAmount;

  public TaskAward() {
  }

  public int getAdAmount() {
    return adAmount;
  }

  public int getAmount() {
    return amount;
  }

  public int getAwardType() {
    return awardType;
  }

  public String getDescription() {
    return description;
  }

  public String getImage() {
    return image;
  }

  public boolean isPicked() {
    return picked;
  }

  public boolean isAdPicked() {
    return adPicked;
  }

  /**
   * Always returns null; single awards come from the message constructor instead.
   */
  @Override
  public Object parsePb(Object[] pbObjs) {
    return null;
  }

  @Override
  public ArrayList<TaskAward> parsePbArray(Object... pbObjs) {
    if (pbObjs == null || pbObjs.length <= 0) {
      return null;
    }

    if (pbObjs[0] instanceof NewProductTask.GameTaskAwardPickResponse) {
      NewProductTask.GameTaskAwardPickResponse response = (NewProductTask.GameTaskAwardPickResponse) pbObjs[0];
      NewProductTask.GameTaskAwardInfo[] awards = response.pickedAward;
      // Missing or empty picked awards return null. Null entries are skipped, so the list may hold
      // fewer items than the array.
      if (awards == null || awards.length <= 0) {
        return null;
      }

      ArrayList<TaskAward> result = new ArrayList<>(awards.length);
      for (NewProductTask.GameTaskAwardInfo awardInfo :
          response.pickedAward) {
        if (awardInfo == null) {
          continue;
        }
        result.add(new TaskAward(awardInfo));
      }
      return result;
    }

    return null;
  }

  /**
   * Builds a debug string with the fields in a fixed order and the image and description quoted,
   * e.g. GameTaskAwardInfo{mAwardType=1, mImage='a.png', mAmount=10, ...}.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("GameTaskAwardInfo{");
    sb.append("mAwardType=").append(awardType);
    sb.append(", mImage='").append(image).append('\'');
    sb.append(", mAmount=").append(amount);
    sb.append(", mIsPicked=").append(picked);
    sb.append(", mDesc='").append(description).append('\'');
    sb.append(", mAdPicked=").append(adPicked);
    sb.append(", mAdAmount=").append(adAmount);
    sb.append('}');
    return sb.toString();
  }

  /**
   * Copies each field directly without defaults; a null awardInfo fails at the first field read.
   */
  public TaskAward(NewProductTask.GameTaskAwardInfo awardInfo) {
    this.awardType = awardInfo.awardType;
    this.image = awardInfo.image;
    this.amount = awardInfo.amount;
    this.picked = awardInfo.picked;
    this.description = awardInfo.description;
    this.adPicked = awardInfo.adPicked;
    this.adAmount = awardInfo.adAmount;
  }

  public void setAdPicked(boolean adPicked) {
    this.adPicked = adPicked;
  }

  public void setPicked(boolean picked) {
    this.picked = picked;
  }
}
