/*
 * Plain holder for one arena game result, copied field by field from the protobuf message, with a
 * helper that converts a whole array.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameResult;

import java.util.ArrayList;
import java.util.List;

public class ArenaGameResult {
  public String adFlowId;
  public boolean adGameAgain;
  public long arenaCoin;
  public String arenaId;
  public long awardCoin;

  public static ArenaGameResult fromPb(SixGameResult.ArenaGameResult pb) {
    if (pb == null) {
      return null;
    }
    ArenaGameResult gameResult = new ArenaGameResult();
    gameResult.arenaId = pb.arenaId;
    gameResult.awardCoin = pb.awardCoin;
    gameResult.arenaCoin = pb.arenaCoin;
    gameResult.adGameAgain = pb.adGameAgain;
    gameResult.adFlowId = pb.adFlowId;
    return gameResult;
  }

  /**
   * Null or empty input gives null, not an empty list, so callers must check for null.
   */
  public static List<ArenaGameResult> fromPbArray(SixGameResult.ArenaGameResult[] pbArray) {
    if (pbArray == null || pbArray.length == 0) {
      return null;
    }
    List<ArenaGameResult> resultList = new ArrayList(pbArray.length);
    int length = pbArray.length;
    for (int i = 0; i < length; i++) {
      ArenaGameResult gameResult = fromPb(pbArray[i]);
      // Null array elements are skipped, so the list may be shorter than the input; for example,
      // three entries with one null yield two results.
      if (gameResult != null) {
        resultList.add(gameResult);
      }
    }
    return resultList;
  }
}
