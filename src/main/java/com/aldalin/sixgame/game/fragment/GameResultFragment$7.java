/*
 * Play-again button action: reports point 3, looks up the GameInfo for the game id captured at
 * creation, and asks GameManager to start that game with its sdcard and upgrade checks.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.game.cache.GameInfoCache;
import com.aldalin.sixgame.game.data.GameInfo;
import com.aldalin.sixgame.game.mgr.GameManager;

/**
 * 再来一局
 */

 class GameResultFragment$7 implements GameResultFragment.DialogClickListener {
    final GameResultFragment fragment;
    final String gameId;

    GameResultFragment$7(GameResultFragment fragment, String gameId) {
        this.fragment = fragment;
        this.gameId = gameId;
    }

    @Override
    public void onClick() {
        fragment.presenter.addGameResultPagePoint(3, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
        GameInfo gameInfo = GameInfoCache.getInstance().getCache(gameId);
        GameManager.getInstance().startGameWithCheckSdcardAndUpgrade(fragment.getBaseFragmentActivity(), gameInfo);
        // The page is finished only after the launch request, because that request uses the
        // fragment's activity as its context.
        fragment.closePage();
    }
}
