/*
 * Opens a single-player game from its home banner. Visitors are sent to the login screen instead.
 * For other accounts, the banner's game id is looked up in the game info cache, wrapped in a
 * GameCardState, and handed to GameManager to try a direct launch. Only when tryLaunchGame returns
 * false does the listener open the pre-start screen with the banner's game id and background
 * image.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.game.activity.GameSinglePreStartActivity;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.data.SingletonGameBanner;
import com.aldalin.sixgame.game.manager.GameManager;

class GameEntryClickListener implements View.OnClickListener {
    final GameHomeFragment fragment;
    final SingletonGameBanner gameItem;

    GameEntryClickListener(GameHomeFragment fragment, SingletonGameBanner gameItem) {
        this.fragment = fragment;
        this.gameItem = gameItem;
    }

    @Override
    public void onClick(View v) {
        // 单机游戏跳转
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isVisitor()) {
            LoginActivity.launch(fragment.getHostActivity());
        } else {
            boolean jump;
            GameInfoData game = GameInfoCache.getInstance().getGame(gameItem.gameId);
            GameCardState randomCard = new GameCardState(game);
            jump = GameManager.getInstance().tryLaunchGame(fragment.getHostActivity(), randomCard);

            if (!jump) {
                GameSinglePreStartActivity.start(fragment.getHostActivity(), gameItem.gameId, gameItem.backgroundImage);
            }
        }
    }
}
