/*
 * Click listener for the single-player result page: it reports action 13 and then refreshes the
 * fragment's action buttons.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

class SingleResultClickListener implements View.OnClickListener {
    final GameResultSingleFragment fragment;

    SingleResultClickListener(GameResultSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(13);
        GameResultSingleFragment.updateActionButtons(fragment);
    }
}
