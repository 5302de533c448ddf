/*
 * Close button on the arena result page: it reports action 10 after a win or 11 otherwise, then
 * closes the page.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class ArenaCloseListener implements View.OnClickListener {
    final boolean isWin;
    final GameResultArenaFragment fragment;


    ArenaCloseListener(GameResultArenaFragment gameResultArenaFragment, boolean isWin) {
        this.fragment = gameResultArenaFragment;
        this.isWin = isWin;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(isWin ? 10 : 11);
        fragment.closePage();
    }
}
