package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.ui.GainCoinAnimationDialogFragment;
import com.aldalin.sixgame.game.store.GameInfoCache;
import com.aldalin.sixgame.game.manager.GameManager;
import com.aldalin.sixgame.game.data.GameCardState;
import com.aldalin.sixgame.game.data.GameInfoData;

/**
 * Runs when the coin animation that follows the restart button ends. It starts the same game
 * again, looked up by the result's game id, and then closes the page.
 */
class GameResultCoinCallback implements GainCoinAnimationDialogFragment.CoinAnimationListener {

    final GameResultRestartListener resultListener;

    GameResultCoinCallback(GameResultRestartListener listener) {
        resultListener = listener;
    }

    @Override
    public void onAnimationEnd() {
        GameInfoData gameInfoData = GameInfoCache.getInstance().getGame(resultListener.fragment.gameResult.getGameId());
        GameManager.getInstance().startGameWithUpgradeCheck(resultListener.fragment.getHostActivity(), new GameCardState(gameInfoData));
        resultListener.fragment.closePage();
    }
}
