/*
 * Closes the account binding screen when its back control is clicked, by finishing the activity
 * handed to the constructor.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.game.kit.core.ui.click.SafeClickListener;

class AccountBindBackListener extends SafeClickListener {
    final AccountBindActivity activity;

    AccountBindBackListener(AccountBindActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSafeClick(View view) {
        this.activity.finish();
    }
}
