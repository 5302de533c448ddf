/*
 * Positive button of the not-enough-coins alert: it only finishes the result page, reaching the
 * fragment through the enclosing arena play-again listener.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.ui.SixGameCommonAlertDialog;

/**
 * 更换场次，关闭页面
 */

class GameResultFragment$8$1 implements SixGameCommonAlertDialog.OnDialogButtonClickListener {
    final GameResultFragment$8 parent;

    GameResultFragment$8$1(GameResultFragment$8 parent) {
        this.parent = parent;
    }

    @Override
    public void onClickButton(SixGameCommonAlertDialog dialog) {
        parent.fragment.closePage();
    }
}
