/*
 * Centered dialog that asks the user to confirm turning coins into cash. The constructor inflates
 * the layout and looks up the title, the coin text and the two buttons. Callers then chain
 * setTexts and the two listener setters, each of which returns the same dialog, before showing it.
 */
package com.aldalin.sixgame.coin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;

public class ExchangeCoinDialog extends Dialog {
    private BaseTextView titleView;
    private BaseTextView coinText;
    private RaisedTextView positiveButton;
    private RaisedTextView negativeButton;
    /**
     * Kept so setTexts can format the string resources after construction.
     */
    private Context context;

    public ExchangeCoinDialog(@NonNull Context context) {
        super(context, R.style.CenterThemeDialog);
        setContentView(R.layout.coin_dialog_exchange_coin);
        titleView = findViewById(R.id.tv_title_exchange_coin);
        coinText = findViewById(R.id.tv_coin_exchange_coin);
        positiveButton = findViewById(R.id.tv_positive_exchange_coin);
        negativeButton = findViewById(R.id.tv_negative_exchange_coin);
        this.context = context;
    }

    /**
     * coinCount fills the coin line and is the first argument of the title format, with cashCount
     * as the second; for example "100" and "1" fill both templates in that order.
     */
    public ExchangeCoinDialog setTexts(String coinCount, String cashCount) {
        coinText.setText(context.getString(R.string.coin_withdraw_sel_amount_item, coinCount));
        titleView.setText(context.getString(R.string.coin_exchange_dialog_title, coinCount, cashCount));
        return this;
    }

    /**
     * Replaces any earlier listener on the button. No shown code dismisses the dialog on click, so
     * the listener must call dismiss itself if it should close.
     */
    public ExchangeCoinDialog setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Works like setPositiveListener: the listener must dismiss the dialog itself.
     */
    public ExchangeCoinDialog setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }
}
