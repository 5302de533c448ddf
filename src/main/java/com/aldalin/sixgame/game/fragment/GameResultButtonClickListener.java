/*
 * Click handler for a result-page button: it reports action 16 when doubled or 1 otherwise, locks
 * the fragment's buttons, and unlocks them only if watchAd returns false.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class GameResultButtonClickListener implements View.OnClickListener {
    final GameResultCommonFragment fragment;
    final boolean doubled;

    GameResultButtonClickListener(GameResultCommonFragment fragment, boolean doubled) {
        this.fragment = fragment;
        this.doubled = doubled;
    }

    @Override
    public void onClick(View view) {
        fragment.reportResultAction(doubled ? 16 : 1);
        fragment.setButtonsClickable(false);
        if (!fragment.watchAd()) {
            fragment.setButtonsClickable(true);
        }
    }
}
