/*
 * Non-cancelable dialog with one button. Constructing it logs action "1" under
 * WITHDRAW_INREVIEW_POP_BOX, and the button's TicketClickListener logs "2" and dismisses it. So
 * one construction followed by one tap yields the pair "1" then "2".
 */
package com.aldalin.sixgame.coin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;

import java.util.HashMap;

public class TicketReceivingDialog extends Dialog {

    private RaisedTextView ticketButton;

    public TicketReceivingDialog(@NonNull Context context) {
        super(context, R.style.CenterThemeDialog);
        setContentView(R.layout.coin_dialog_ticket_receiving);
        ticketButton = findViewById(R.id.rtv_ticket_receiving);
        ticketButton.setOnClickListener(new TicketClickListener(this));
        // Back presses and outside touches do not close the dialog, so the button is the only
        // shown way to close it.
        setCancelable(false);
        reportAction("1");
    }

    /**
     * Builds a fresh one-entry map on each call, so every event carries just its own action value.
     */
    public void reportAction(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        StatisticsFacade.logEvent("WITHDRAW_INREVIEW_POP_BOX", params);
    }
}
