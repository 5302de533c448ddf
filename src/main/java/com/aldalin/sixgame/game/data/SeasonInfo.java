/*
 * Season id, name, start and end times and subscription flag, filled by
 * ArenaSeasonInfo.parseFromPb.
 */
package com.aldalin.sixgame.game.data;

public class SeasonInfo {
  /**
   * 赛季名称
   */
  public String seasonName;

  /**
   * 赛季id
   */
  public String seasonId;
  /**
   * 赛季开始时间
   */
  public long startTime;

  /**
   * 赛季结束时间
   */
  public long endTime;

  /**
   * 是否订阅
   */
  public boolean subscribed;
}
