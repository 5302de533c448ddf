/*
 * Login button on the common result page: after reporting action 6 it opens the login screen from
 * the host activity, without closing the result page.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

import com.aldalin.sixgame.core.login.LoginActivity;

class CommonLoginClickListener implements View.OnClickListener {
    final GameResultCommonFragment fragment;

    CommonLoginClickListener(GameResultCommonFragment gameResultCommonFragment) {
        this.fragment = gameResultCommonFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportResultAction(6);
        LoginActivity.launch(fragment.getHostActivity());
    }
}
