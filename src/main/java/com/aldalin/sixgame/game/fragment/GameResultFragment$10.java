/*
 * Login-to-collect button action for visitors: reports result-page point 6 with the result type,
 * game id and arena result held by the fragment, then opens LoginActivity from the fragment's
 * activity.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.login.LoginActivity;

/**
 * 登录领取奖励
 */

class GameResultFragment$10 implements GameResultFragment.DialogClickListener {
    final GameResultFragment fragment;

    GameResultFragment$10(GameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.presenter.addGameResultPagePoint(6, fragment.gameResultDialogInfo.getTypeResult(), fragment.gameResult.getGameId(), fragment.gameResultDialogInfo.getArenaGameResult());
        LoginActivity.startActivity(fragment.getBaseFragmentActivity());
    }
}
