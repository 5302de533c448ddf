/*
 * Reads the money-tree award amount and a disabled flag from an activity response. parsePb returns
 * this instance when its first argument is that response and null otherwise; parsePbArray always
 * returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.activity.nano.SixGameActivity;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class MoneyTreeAward
    implements IPBParse {
  public long amount;
  public boolean disabled;

  @Override
  public ArrayList<MoneyTreeAward> parsePbArray(Object... pbObjs) {
    return null;
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    if (pbObjs != null && pbObjs.length > 0 && pbObjs[0] instanceof SixGameActivity.GetMoneyTreeAwardResponse) {
      SixGameActivity.GetMoneyTreeAwardResponse response = (SixGameActivity.GetMoneyTreeAwardResponse) pbObjs[0];
      if (response != null) {
        this.disabled = response.disabled;
        this.amount = response.amount;
        return this;
      }
    }
    return null;
  }
}
