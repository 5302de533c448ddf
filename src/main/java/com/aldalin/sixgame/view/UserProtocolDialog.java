/*
 * Shows a non-cancelable, screen-wide dialog whose text carries two tappable links, each opening a
 * web page through a ProtocolSpan subclass. It also shows two buttons whose click handlers the
 * caller supplies. setPositiveListener and setNegativeListener return the dialog for chaining, and
 * the caller's handlers must dismiss it, since back presses and outside taps do not.
 */
package com.aldalin.sixgame.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.context.AppContext;
import com.kwai.chat.components.appbiz.ScreenCompat;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;

public class UserProtocolDialog extends Dialog {

    private BaseTextView contentText;
    private RaisedTextView positiveButton;
    private RaisedTextView negativeButton;

    public UserProtocolDialog(@NonNull Context context) {
        super(context, R.style.CenterThemeDialog);
        // The window is sized before the content is set: full screen width, height fitted to the
        // content, and no decor padding, so the layout reaches both edges.
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenCompat.getScreenWidth();
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        setContentView(R.layout.dialog_user_protocol);
        setCancelable(false);
        contentText = findViewById(R.id.tv_tips_dialog_user_protocol);
        positiveButton = findViewById(R.id.tv_positive_dialog_user_protocol);
        negativeButton = findViewById(R.id.tv_negative_dialog_user_protocol);

        //文案中固定位置的两段文字设为可点击链接
        Spannable spannable = new SpannableString(getContext().getString(R.string.app_view_user_protocol_and_privacy));
        // Fixed character positions with exclusive ends: characters 5 to 10 and 12 to 17 become
        // links, so every translation of this string must place the link text at exactly those
        // positions.
        spannable.setSpan(new UserServiceSpan(this), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new PrivacyPolicySpan(this), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps would never reach the spans' onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannable);
    }

    public UserProtocolDialog setNegativeListener(View.OnClickListener listener) {
        // If the layout has no such view, the listener is dropped and the dialog is still returned
        // for chaining.
        if (negativeButton != null) {
            negativeButton.setOnClickListener(listener);
        }
        return this;
    }

    public UserProtocolDialog setPositiveListener(View.OnClickListener listener) {
        if (positiveButton != null) {
            positiveButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Gives both link spans a shared look; each subclass supplies its own onClick.
     */
    abstract static class ProtocolSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called here, because ClickableSpan's default draw state would also
            // underline the text.
            ds.setColor(AppContext.getContext().getResources().getColor(R.color.app_0F7AFE));//链接颜色，不加下划线
        }
    }
}
