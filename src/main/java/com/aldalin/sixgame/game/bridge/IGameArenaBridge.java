/*
 * Contract between an arena screen and its logic: it gives an RxLifecycle transformer bound to an
 * activity event and receives arena data results and subscription success.
 */
package com.aldalin.sixgame.game.bridge;

import com.aldalin.sixgame.game.data.GameArenaData;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IGameArenaBridge {
  LifecycleTransformer myBindUntilEvent(ActivityEvent event);

  void onGetArenaDataFailed(String msg);

  void onGetArenaDataSuc(GameArenaData gameArenaData);

  void onSubscribeSuc();
}
