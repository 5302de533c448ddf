/*
 * Arena back-to-arena button action: it follows the same close-and-lottery path as the plain close
 * listener, but reports point 10 instead of 4.
 */
package com.aldalin.sixgame.game.fragment;

/**
 * 竞技场中关闭页面
 */

class GameResultFragment$12 implements GameResultFragment.DialogClickListener {
    final GameResultFragment fragment;

    GameResultFragment$12(GameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.presenter.addGameResultPagePoint(10, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
        fragment.closePageAndGetCoinLotteryResult();
    }
}
