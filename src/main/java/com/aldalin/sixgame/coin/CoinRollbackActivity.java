/*
 * Hosts the coin rollback notice as a single dialog that cannot be dismissed. start launches the
 * screen from the application context, so it sets FLAG_ACTIVITY_NEW_TASK. onCreate clears the
 * preference that CoinRollbackChecker uses to mark the notice as pending, so it is not shown again
 * until a check sets the flag once more.
 */
package com.aldalin.sixgame.coin;

import android.content.Intent;
import android.os.Bundle;

import app.context.AppContext;
import app.statusbar.StatusBarUtils;
import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.SimpleDialog;

public class CoinRollbackActivity extends BaseActivity {
    public static void start() {
        Intent intent = new Intent(AppContext.getContext(), CoinRollbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // Cleared as soon as the screen is created, before the user presses the button.
        CommonUtils.putBooleanPreference(AppContext.getContext(), "pref_coin_rollback_need_show", false);

        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setDismissible(false);
        dialog.setTitleRes(R.string.coin_roll_back_dialog_title);
        dialog.setMessageRes(R.string.coin_roll_back_dialog_message);
        // The button listener receives this activity.
        dialog.setPrimaryButtonRes(R.string.coin_roll_back_dialog_btn, new CoinRollbackDismissListener(this)).show();
    }
}
