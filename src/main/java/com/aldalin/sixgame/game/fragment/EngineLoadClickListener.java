/*
 * Reload tap on the home page's empty view: when the network check passes, it asks the home
 * presenter to fetch the game list again, sets the empty view to state 1 and shows a loading
 * toast.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

import com.aldalin.sixgame.R;

import app.toast.ToastUtils;

class EngineLoadClickListener implements View.OnClickListener {
    final GameHomeFragment fragment;

    EngineLoadClickListener(GameHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.checkNetwork()) {
            fragment.homePresenter.loadGameListFromServer();
            fragment.emptyView.setState((short) 1);
            ToastUtils.showShortRes(R.string.game_engine_loading);
        }
    }
}
