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

  // 竞技场结果：获得的金币
  public long awardCoin;

  // 竞技场结果：本场的入场金币
  public long arenaCoin;

  // 竞技场结果：可看广告再玩一次
  public boolean adGameAgain;

  // 竞技场结果：广告流水id
  public String adFlowId;

  // 竞技场结果：入口类型
  public int arenaEntrance;
}
