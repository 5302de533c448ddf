package com.aldalin.sixgame.game.data;

/**
 * 赛季活动 bean
 */
public class ArenaSeasonRecord {
  // 赛季名
  public String seasonName;

  /**
   * Plain holder with no methods; all fields are public and set directly.
   */
  public String arenaId;
  /**
   * 房间类型
   */
  public int arenaType;

  // 赛季开始时间
  public long startTime;

  // 赛季结束时间
  public long endTime;

  // 是否订阅
  public boolean subscribed;
}
