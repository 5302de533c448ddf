/*
 * Hides the wallet's prompt tips view. MyWalletClickListener posts it 3 s after showing the tips.
 */
package com.aldalin.sixgame.coin;

import android.view.View;

class HidePromptRunnable implements Runnable {
    final MyWalletClickListener owner;

    HidePromptRunnable(MyWalletClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.activity.promptTipsView.setVisibility(View.GONE);
    }
}
