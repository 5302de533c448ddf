/*
 * Shows a reward dialog for an amount passed in the launching intent and reports it to statistics.
 * start launches from the application context with NEW_TASK and CLEAR_TOP and stores the amount
 * under "money". onCreate finishes at once when the amount is 0. Otherwise it reports action 1 and
 * shows RedPacketDialog with the formatted amount; the open-click and cancel listeners receive
 * this activity. Transition animations are turned off on pause and resume.
 */
package com.aldalin.sixgame.coin;

import android.content.Intent;
import android.os.Bundle;

import app.context.AppContext;
import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.statistics.Statistics;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.RedPacketDialog;

import java.util.HashMap;

public class RedPacketActivity extends BaseActivity {

    /**
     * Read once in onCreate and sent as "amount" with every pop-box event.
     */
    private long amount;
    public static void start(long amount) {
        Intent intent = new Intent(AppContext.getContext(), RedPacketActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("money", amount);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * The action is reported as a string, and the amount as the raw value from the intent.
     */
    public void reportPopBoxAction(int action) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("action", String.valueOf(action));
        eventParams.put("amount", String.valueOf(amount));
        Statistics.onEventMustBeSuccess("NOVICE_RED_PACKAGE_POP_BOX", eventParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        Intent intent = getIntent();
        amount = intent.getLongExtra("money", 0L);
        // A missing extra defaults to 0, so it also finishes here, without any event or dialog.
        if (amount == 0) {
            finish();
            return;
        }
        reportPopBoxAction(1);
        RedPacketDialog dialog = new RedPacketDialog(this);
        dialog.setMoney(ApiUtils.formatFenToYuan(amount));
        dialog.setDesc(getString(R.string.coin_congragulation_to_get_award));
        dialog.setOpenClickListener(new RedPacketClickListener(this));
        dialog.setOnCancelListener(new RedPacketCancelListener(this));
        dialog.show();
    }

    @Override
    protected void onPause() {
        // Zero for both animation resources removes the transition when the screen leaves or
        // returns.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        overridePendingTransition(0, 0);
        super.onResume();
    }
}
