/*
 * Click handler that locks the buttons and reports action 15 or 2. If the coin text view exists,
 * it shows the result's incentive coin count. It then asks the presenter to pick the coins and
 * installs a GameResultExitCallback as the fragment's coin-animation callback.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class GameResultDoubleClickListener implements View.OnClickListener {
    final GameResultCommonFragment fragment;
    final boolean doubled;

    GameResultDoubleClickListener(GameResultCommonFragment fragment, boolean doubled) {
        this.fragment = fragment;
        this.doubled = doubled;
    }

    @Override
    public void onClick(View view) {
        fragment.setButtonsClickable(false);
        fragment.reportResultAction(doubled ? 15 : 2);
        if (fragment.victoryCoinText != null) {
            fragment.victoryCoinText.setText(String.valueOf(fragment.gameResult.getIncentiveCoin()));
        }
        fragment.presenter.pickGameCoin(fragment.gameResult);
        fragment.coinAnimCallback = new GameResultExitCallback(this);
    }
}
