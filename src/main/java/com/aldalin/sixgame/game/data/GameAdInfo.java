/*
 * Ad entry settings for a game, whether to show the entry and its tip text, built from protobuf or
 * read by Gson through the serialized names.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameAd;

public class GameAdInfo {
  @SerializedName("gameAdTip")
  private String gameAdTip;
  @SerializedName("showAdEntry")
  private boolean showAdEntry;

  /**
   * Returns null for a null message; otherwise copies both fields.
   */
  public static GameAdInfo parseFromPb(SixGameAd.GameAdInfo pbInfo) {
    if (pbInfo == null) {
      return null;
    }
    GameAdInfo info = new GameAdInfo();
    info.showAdEntry = pbInfo.showAdEntry;
    info.gameAdTip = pbInfo.gameAdTip;
    return info;
  }

  public String getGameAdTip() {
    return this.gameAdTip;
  }

  public boolean isShowAdEntry() {
    return this.showAdEntry;
  }

  public void setGameAdTip(String gameAdTip) {
    this.gameAdTip = gameAdTip;
  }

  public void setShowAdEntry(boolean showAdEntry) {
    this.showAdEntry = showAdEntry;
  }
}
