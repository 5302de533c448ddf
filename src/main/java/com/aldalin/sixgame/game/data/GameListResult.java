/*
 * Result of the game list request: games, engines and banner items parsed from a GameListResponse
 * given as the first argument of parsePb.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class GameListResult implements IPBParse<GameListResult> {
  public List<GameEngineInfo> engineInfoList;
  public List<GameInfo> gameInfoList;
  public List<GameListBannerItem> listBannerItemList;

  /**
   * Returns null when there are no arguments or the first is not a GameListResponse, so callers
   * must check for null.
   */
  public GameListResult parsePb(Object... args) {
    if (args != null && args.length > 0) {
      if (args[0] instanceof SixGameInfo.GameListResponse) {
        SixGameInfo.GameListResponse pb = (SixGameInfo.GameListResponse) args[0];
        // A missing or empty game array leaves gameInfoList null rather than empty; the engine
        // list below follows the same rule.
        if (pb.game != null && pb.game.length > 0) {
          this.gameInfoList = new ArrayList();
          for (SixGameInfo.GameInfo info : pb.game) {
            GameInfo gameInfo = GameInfo.parseFromPb(info);
            if (gameInfo != null) {
              this.gameInfoList.add(gameInfo);
            }
          }
        }
        if (pb.engine != null && pb.engine.length > 0) {
          this.engineInfoList = new ArrayList();
          for (SixGameInfo.GameEngineInfo engine : pb.engine) {
            GameEngineInfo engineInfo = GameEngineInfo.parseFromPb(engine);
            if (engineInfo != null) {
              this.engineInfoList.add(engineInfo);
            }
          }
        }
        // Null when the response has no banners, through fromPbArray.
        this.listBannerItemList = GameListBannerItem.fromPbArray(pb.banner);
        return this;
      }
    }
    return null;
  }

  /**
   * Always returns null; array parsing is not done here.
   */
  public ArrayList<GameListResult> parsePbArray(Object... args) {
    return null;
  }
}
