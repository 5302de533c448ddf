/*
 * Models an award that becomes available at a given time: its id, the availability time value and
 * a TaskAward built from the nested award info. parsePbArray turns a timely-award list response
 * into one instance per non-null entry through the private message constructor. parsePb always
 * returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class TimelyAward implements IPBParse {
  private TaskAward award;
  private long availableTime;
  private String timelyAwardId;

  public TimelyAward() {
  }

  public long getAvailableTime() {
    return availableTime;
  }

  public TaskAward getAward() {
    return award;
  }

  public String getTimelyAwardId() {
    return timelyAwardId;
  }

  @Override
  public ArrayList<TimelyAward> parsePbArray(Object... pbObjs) {
    if (pbObjs == null || pbObjs.length <= 0) {
      return null;
    }

    if (pbObjs[0] instanceof NewProductTask.GameTaskTimelyAwardListResponse) {
      NewProductTask.GameTaskTimelyAwardListResponse response = (NewProductTask.GameTaskTimelyAwardListResponse) pbObjs[0];

      NewProductTask.GameTaskTimelyAwardInfo[] timelyAwards = response.awardInfo;
      // Missing or empty award info returns null rather than an empty list, and null entries in
      // the loop are skipped.
      if (timelyAwards == null || timelyAwards.length <= 0) {
        return null;
      }
      ArrayList<TimelyAward> result = new ArrayList<>(timelyAwards.length);
      for (NewProductTask.GameTaskTimelyAwardInfo timelyAward :
          response.awardInfo) {
        if (timelyAward == null) {
          continue;
        }
        result.add(new TimelyAward(timelyAward));
      }
      return result;
    }

    return null;
  }

  /**
   * Passes the nested award info to TaskAward, so it must be present. The time value is copied as
   * is, with no unit conversion.
   */
  private TimelyAward(NewProductTask.GameTaskTimelyAwardInfo timelyAwardInfo) {
    this.availableTime = timelyAwardInfo.availableTime;
    this.award = new TaskAward(timelyAwardInfo.awardInfo);
    this.timelyAwardId = timelyAwardInfo.timelyAwardId;
  }


  @Override
  public Object parsePb(Object[] pbObjs) {
    return null;
  }
}
