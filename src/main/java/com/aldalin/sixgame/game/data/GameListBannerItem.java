/*
 * One banner on the game list: redirect target, background, disabled flag and the brief entries of
 * the games it shows, converted from protobuf singly or as an array.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameListBannerItem {
  public int backgroundColor;
  public String backgroundImage;
  public boolean disabled;
  public List<GameBrief> gameBriefList;
  public String redirectPage;

  public static GameListBannerItem fromPb(SixGameInfo.GameListBannerItem pb) {
    if (pb == null) {
      return null;
    }
    GameListBannerItem bannerItem = new GameListBannerItem();
    bannerItem.redirectPage = pb.redirectPage;
    bannerItem.gameBriefList = new ArrayList();
    // Briefs are added in message order, one entry per brief passed to GameBrief.parsePb.
    for (SixGameInfo.GameBrief brief : pb.game) {
      bannerItem.gameBriefList.add(GameBrief.parsePb(brief));
    }
    bannerItem.disabled = pb.disabled;
    bannerItem.backgroundImage = pb.backgroundImage;
    bannerItem.backgroundColor = pb.backgroundColor;
    return bannerItem;
  }

  public static List<GameListBannerItem> fromPbArray(SixGameInfo.GameListBannerItem[] pbArray) {
    // Null or empty input gives null rather than an empty list.
    if (pbArray == null || pbArray.length == 0) {
      return null;
    }
    List<GameListBannerItem> bannerItemList = new ArrayList(pbArray.length);
    int length = pbArray.length;
    for (int i = 0; i < length; i++) {
      GameListBannerItem bannerItem = fromPb(pbArray[i]);
      // Null items are dropped, so the list can be shorter than the input array.
      if (bannerItem != null) {
        bannerItemList.add(bannerItem);
      }
    }
    return bannerItemList;
  }
}
