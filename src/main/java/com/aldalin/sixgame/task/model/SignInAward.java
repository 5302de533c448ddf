/*
 * Models one sign-in award: its id plus a TaskAward built from the nested award info. parsePbArray
 * maps a sign-in award list response to one instance per non-null entry, and parsePb always
 * returns null. The no-argument constructor leaves both fields null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class SignInAward implements IPBParse {
  private String signInAwardId;

  private TaskAward award;

  public SignInAward() {
  }

  public String getSignInAwardId() {
    return signInAwardId;
  }

  public TaskAward getAward() {
    return award;
  }

  @Override
  public ArrayList<SignInAward> parsePbArray(Object... pbObjs) {
    if (pbObjs == null || pbObjs.length <= 0) {
      return null;
    }

    if (pbObjs[0] instanceof NewProductTask.GameTaskSignInAwardListResponse) {
      NewProductTask.GameTaskSignInAwardListResponse response = (NewProductTask.GameTaskSignInAwardListResponse) pbObjs[0];
      NewProductTask.GameTaskSignInAwardInfo[] taskSignInAwardInfos = response.awardInfo;
      // Missing or empty award info returns null rather than an empty list, and null entries in
      // the loop are skipped.
      if (taskSignInAwardInfos == null || taskSignInAwardInfos.length <= 0) {
        return null;
      }
      ArrayList<SignInAward> result = new ArrayList<>(taskSignInAwardInfos.length);
      for (NewProductTask.GameTaskSignInAwardInfo signInAward :
          response.awardInfo) {
        if (signInAward == null) {
          continue;
        }
        result.add(new SignInAward(signInAward));
      }
      return result;
    }
    return null;
  }

  /**
   * Passes the nested awardInfo straight to the TaskAward constructor, which reads its fields, so
   * it must be present. SignInAwardList also builds its entries through this constructor.
   */
  public SignInAward(NewProductTask.GameTaskSignInAwardInfo taskSignInAwardInfo) {
    this.signInAwardId = taskSignInAwardInfo.signInAwardId;
    this.award = new TaskAward(taskSignInAwardInfo.awardInfo);
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    return null;
  }
}
