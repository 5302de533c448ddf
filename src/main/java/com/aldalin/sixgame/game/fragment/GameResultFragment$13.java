/*
 * Watch-ad button action: disables both result buttons first so repeat taps cannot start a second
 * ad, reports point 1, then calls watchAd, which re-enables them when no ad plays.
 */
package com.aldalin.sixgame.game.fragment;

/**
 * 看广告领取奖励
 */

class GameResultFragment$13 implements GameResultFragment.DialogClickListener {
    final GameResultFragment fragment;

    GameResultFragment$13(GameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.setBtnEnableClick(false);
        fragment.presenter.addGameResultPagePoint(1, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
        fragment.watchAd();
    }
}
