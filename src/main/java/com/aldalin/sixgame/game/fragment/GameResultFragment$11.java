/*
 * Close-page button action: reports point 4 for the current result, then finishes the activity and
 * requests the coin lottery result through closePageAndGetCoinLotteryResult.
 */
package com.aldalin.sixgame.game.fragment;

/**
 * 关闭页面
 */

 class GameResultFragment$11 implements GameResultFragment.DialogClickListener {
    final GameResultFragment fragment;

    GameResultFragment$11(GameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.presenter.addGameResultPagePoint(4, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
        fragment.closePageAndGetCoinLotteryResult();
    }
}
