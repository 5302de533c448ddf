/*
 * After a share, tells the presenter the result page was shared, but only while the cached last
 * share time is not from today.
 */
package com.aldalin.sixgame.game.fragment;

import com.aldalin.sixgame.core.share.ShareInfoDialog;

class ResultShareCallback implements ShareInfoDialog.ShareDialogCallback {
    final GameResultSingleFragment fragment;
    ResultShareCallback(GameResultSingleFragment gameResultSingleFragment) {
        this.fragment = gameResultSingleFragment;
    }
    @Override
    public void onShared() {
        if (fragment.isShareAllowed()) {
            fragment.presenter.shareGameResultPage(fragment.gameId);
        }
    }
}
