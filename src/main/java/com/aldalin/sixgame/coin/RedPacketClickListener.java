/*
 * On a click, reports pop-box action 2, opens the wallet and then finishes the red-packet screen.
 */
package com.aldalin.sixgame.coin;

import android.view.View;

class RedPacketClickListener implements View.OnClickListener {
    final RedPacketActivity activity;

    RedPacketClickListener(RedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportPopBoxAction(2);
        MyWalletActivity.start(activity);
        activity.finish();
    }
}
