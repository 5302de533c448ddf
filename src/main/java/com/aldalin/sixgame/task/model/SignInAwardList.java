/*
 * Parses the same sign-in award list response as SignInAward.parsePbArray, but keeps the target
 * award id alongside the list. parsePb fills both fields and returns this, while parsePbArray
 * always returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class SignInAwardList
    implements IPBParse {

  private String targetSignInAwardId;

  private List<SignInAward> awards;

  public List<SignInAward> getAwards() {
    return awards;
  }

  public String getTargetSignInAwardId() {
    return targetSignInAwardId;
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    if (pbObjs != null && pbObjs.length > 0 && pbObjs[0] instanceof NewProductTask.GameTaskSignInAwardListResponse) {
      NewProductTask.GameTaskSignInAwardListResponse response =
          (NewProductTask.GameTaskSignInAwardListResponse) pbObjs[0];
      String id = response.targetSignInAwardId;
      // A null id leaves any earlier value in place instead of clearing it.
      if (id != null)
        this.targetSignInAwardId = id;
      NewProductTask.GameTaskSignInAwardInfo[] taskSignInAwardInfos =
          response.awardInfo;
      // With no award entries, awards stays null or keeps an earlier list, so getAwards can return
      // null. Null entries are skipped.
      if (taskSignInAwardInfos != null && taskSignInAwardInfos.length > 0) {
        awards = new ArrayList<>(taskSignInAwardInfos.length);
        for (NewProductTask.GameTaskSignInAwardInfo signInAward :
            response.awardInfo) {
          if (signInAward == null) {
            continue;
          }
          SignInAward award = new SignInAward(signInAward);
          awards.add(award);
        }
      }
      return this;
    }
    return null;
  }

  @Override
  public ArrayList<SignInAwardList> parsePbArray(Object... pbObjs) {
    return null;
  }
}
