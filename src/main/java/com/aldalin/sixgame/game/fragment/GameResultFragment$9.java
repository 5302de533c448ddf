/*
 * Give-up-reward button action: reports point 7, then calls changeBtnToPlayAgain, which switches
 * the buttons to play again / home and re-enables them; no coins are picked.
 */
package com.aldalin.sixgame.game.fragment;

/**
 * 放弃奖励
 */

 class GameResultFragment$9 implements GameResultFragment.DialogClickListener {
    final GameResultFragment fragment;

    GameResultFragment$9(GameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.presenter.addGameResultPagePoint(7, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
        fragment.changeBtnToPlayAgain();
    }
}
