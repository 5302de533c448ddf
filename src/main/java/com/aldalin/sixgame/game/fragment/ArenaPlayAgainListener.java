/*
 * Arena replay button: it reports action 8, then asks the fragment to show an ad through watchAd.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class ArenaPlayAgainListener implements View.OnClickListener {
    final GameResultArenaFragment fragment;
    ArenaPlayAgainListener(GameResultArenaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(8);
        fragment.watchAd();
    }
}
