/*
 * Sends wallet-screen clicks on by view id, and the base class filters fast repeat clicks. The
 * action button shows loading, asks the presenter for exchange info and reports the withdraw
 * screen as shown.
 */
package com.aldalin.sixgame.coin;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

import com.aldalin.sixgame.R;

class MyWalletClickListener extends AvoidFastDoubleClickViewOnClickListener {
    final MyWalletActivity activity;

    MyWalletClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvoidFastDoubleClick(View v) {
        if (v.getId() == R.id.img_mywallet_close) {
            activity.finish();
        } else if (v.getId() == R.id.tv_detail_mywallet) {
            CoinDetailActivity.start(activity);
        } else if (v.getId() == R.id.tv_action_mywallet) {
            activity.showLoading();
            activity.requestPresenter.queryExchangeInfo();
            activity.reportWithdrawIngShow("2");
        } else if (v.getId() == R.id.tv_prompt_mywallet) {
            // A tap while the tips are already shown does nothing, so each showing has at most one
            // pending hide.
            if (activity.promptTipsView.getVisibility() == View.GONE) {
                activity.promptTipsView.setVisibility(View.VISIBLE);
                activity.getHandler().postDelayed(new HidePromptRunnable(this), 3000L);
            }
        }
    }
}
