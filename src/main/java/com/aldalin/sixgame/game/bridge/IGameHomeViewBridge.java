/*
 * Contract a game home fragment fulfils so its logic can reach the host activity and push coin,
 * red packet, banner, game list and download progress updates into it.
 */
package com.aldalin.sixgame.game.bridge;

import android.app.Activity;

import com.aldalin.sixgame.core.rx.IFragmentBindLifecycle;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.data.GameListBannerItem;

import java.util.List;
import java.util.Set;

public interface IGameHomeViewBridge extends IFragmentBindLifecycle {
  Activity getActivity();

  void refreshCoin(long balance);

  void refreshGameListFromServer();

  void refreshRedPacket(long balance);

  void setGameBannerItemList(List<GameListBannerItem> list);

  void setGameInfoList(List<GameInfo> list);

  /**
   * Receives the set of game ids whose download progress changed, so only those entries need
   * updating.
   */
  void updateDownloadProgress(Set<String> gameIds);
}
