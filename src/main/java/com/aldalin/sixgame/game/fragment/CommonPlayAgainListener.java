/*
 * Play-again button on the common result page. It reports action 3 and looks up the cached game
 * info for the fragment's game id. It wraps that info in a new GameCardState, hands it to
 * GameManager's start-with-upgrade-check path, then closes the result page.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.manager.GameManager;

class CommonPlayAgainListener implements View.OnClickListener {
    final GameResultCommonFragment fragment;
    CommonPlayAgainListener(GameResultCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(3);
        GameInfoData game = GameInfoCache.getInstance().getGame(fragment.gameId);
        GameCardState randomCard = new GameCardState(game);
        GameManager.getInstance().startGameWithUpgradeCheck(fragment.getHostActivity(), randomCard);
        fragment.closePage();
    }
}
