/*
 * Contract a game result fragment fulfils so its logic can deliver results, coin pick outcomes,
 * login and ad viewing state, and ask it to close.
 */
package com.aldalin.sixgame.game.bridge;

import com.aldalin.sixgame.core.rx.IFragmentBindLifecycle;
import com.aldalin.sixgame.game.data.GamePickCoinResult;
import com.aldalin.sixgame.game.data.GameResult;

public interface IGameResultBridge extends IFragmentBindLifecycle {
  void setAfterWatchAd(boolean finishViewedAd, int advertiserId);

  void setAfterLogin(boolean loginState);

  void setGameResult(GameResult gameResult);

  void showWithGamePickCoinResult(GamePickCoinResult gamePickCoinResult);

  void closePageAndGetCoinLotteryResult();
}
