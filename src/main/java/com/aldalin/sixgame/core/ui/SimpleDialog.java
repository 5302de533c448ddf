/*
 * Centered confirm dialog built from a fixed layout with a title, a message, positive and negative
 * buttons and a hidden "no longer prompt" checkbox. Chainable setters fill in text and listeners
 * right away, but the message text, its gravity and the primary-style button layout are applied
 * only in show(). Button clicks go to small listener classes that forward the dialog to the
 * caller's callback and leave dismissing to it.
 */
package com.aldalin.sixgame.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.view.RaisedTextView;

import app.ui.resids.CommonUtils;
import app.context.AppContext;
import com.kwai.chat.components.appbiz.ScreenCompat;

/**
 * 界面常用的提示弹窗
 */
public class SimpleDialog extends Dialog {
    /**
     * Computed once at class load from the application context; show() uses it as the primary
     * button's border width.
     */
    private static final int CORNER_RADIUS = CommonUtils.dpToPx(AppContext.getContext(), 3f);

    protected BaseTextView titleView;

    protected BaseTextView messageView;

    protected RaisedTextView positiveButton;

    protected RaisedTextView negativeButton;

    protected CharSequence messageText;

    /**
     * When set, it takes priority over messageText in show().
     */
    protected SpannableString spannableMessage;

    // “不再提示”勾选框，默认隐藏
    protected CheckBox noLongerPromptCheckBox;

    // 单个按钮Button
    protected boolean primaryStyle;

    // 按钮点击事件监听
    public interface OnDialogButtonClickListener {
        void onButtonClick(SimpleDialog dialog);
    }

    /**
     * @param context Context
     */
    public SimpleDialog(@NonNull Context context) {
        super(context, R.style.CenterThemeDialog);
        // The window spans the full screen width with height wrapping its content and zero decor
        // padding, so the layout controls any margins.
        final Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = ScreenCompat.getScreenWidth();
            // 默认自动长度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        setContentView(R.layout.dialog_simple);
        titleView = findViewById(R.id.txt_alertdialog_title);
        messageView = findViewById(R.id.txt_alertdialog_message);

        positiveButton = findViewById(R.id.txt_alertdialog_btn_positive);
        negativeButton = findViewById(R.id.txt_alertdialog_btn_negative);

        noLongerPromptCheckBox = findViewById(R.id.cb_alertdialog_no_longer_prompt);
        noLongerPromptCheckBox.setVisibility(View.GONE);
    }

    /**
     * 设置标题   R.string
     * @param titleRes 要展示的标题
     */
    public SimpleDialog setTitleRes(@StringRes int titleRes) {
        titleView.setText(titleRes);
        return this;
    }

    /**
     * 设置信息内容  R.string
     * @param messageRes 要展示的信息内容
     */
    public SimpleDialog setMessageRes(@StringRes int messageRes) {
        // The string is resolved now, but it reaches the view only in show().
        this.messageText = getContext().getResources().getString(messageRes);
        return this;
    }

    /**
     * Applied only to the plain messageText path, not to spannableMessage.
     */
    protected int gravity = Gravity.CENTER_HORIZONTAL;

    /**
     * 设置信息内容的gravity
     * @param gravity Gravity
     */
    public SimpleDialog setMessageGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void show() {
        // Example: after setPrimaryButtonRes, the positive button gets MATCH_PARENT width, a
        // height of 37 dp, start margin 0, and white text on a pink border.
        if (primaryStyle) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setBorderColor(getContext().getResources().getColor(R.color.color_FF56D9));
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.white));
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) positiveButton.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = CommonUtils.dpToPx(getContext(), 37f);
            lp.setMarginStart(0);
            positiveButton.setBorderWidth((float) CORNER_RADIUS);
            positiveButton.setLayoutParams(lp);
        }

        // LinkMovementMethod makes clickable spans in the spannable message respond to taps.
        if (spannableMessage != null) {
            messageView.setText(spannableMessage);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            messageView.setGravity(gravity);
            // A null or empty message hides the message view, so a title-only dialog has no blank
            // gap.
            if (!TextUtils.isEmpty(messageText)) {
                messageView.setText(messageText);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
        // The views are set up before super.show() so the dialog appears in its final state.
        super.show();
    }

    /**
     * 设置信息内容  CharSequence
     * @param msg
     */
    public SimpleDialog setMessage(CharSequence msg) {
        this.messageText = msg;
        return this;
    }

    /**
     * 设置确认按钮
     * @param positiveText 展示的文字
     * @param listener 事件监听
     */
    public SimpleDialog setPositiveButton(CharSequence positiveText, OnDialogButtonClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        // positiveText must be non-null because toString() is called on it; a null listener gives
        // a button that does nothing.
        positiveButton.setText(positiveText.toString());
        positiveButton.setOnClickListener(new PositiveTextClickListener(this, listener));
        return this;
    }

    /**
     * 设置确认按钮
     * @param positiveText 展示的文字资源
     * @param listener 事件监听
     */
    public SimpleDialog setPositiveButtonRes(@StringRes int positiveText,
                                             OnDialogButtonClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(getContext().getResources().getString(positiveText));
        positiveButton.setOnClickListener(new PositiveResIdClickListener(this, listener));
        return this;
    }

    /**
     * 设置是否可取消（含点击外部取消）
     */
    public SimpleDialog setDismissible(boolean dismissible) {
        // Applies to both the back key and outside touches.
        super.setCancelable(dismissible);
        super.setCanceledOnTouchOutside(dismissible);
        return this;
    }

    /**
     * 设置 cancel 按钮
     * @param positiveText
     * @param listener
     */
    public SimpleDialog setNegativeButton(CharSequence positiveText,
                                          OnDialogButtonClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(positiveText.toString());
        negativeButton.setOnClickListener(new NegativeTextClickListener(this, listener));
        return this;
    }

    /**
     * 设置Primary样式的确认按钮，只显示这一个按钮
     * @param primaryText 展示的文字资源
     * @param listener 事件监听
     */
    public SimpleDialog setPrimaryButtonRes(@StringRes int primaryText,
                                            OnDialogButtonClickListener listener) {
        // The flag takes effect only in show(), so it must be set before showing.
        primaryStyle = true;
        setPositiveButtonRes(primaryText, listener);
        return this;
    }

    /**
     * 设置消极按钮
     * @param negativeText 要展示的资源
     * @param listener 事件监听
     */
    public SimpleDialog setNegativeButtonRes(@StringRes int negativeText,
                                                   OnDialogButtonClickListener listener) {
        // Each call replaces the click handler, so only the latest listener is kept.
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(getContext().getResources().getString(negativeText));
        negativeButton.setOnClickListener(new NegativeResIdClickListener(this, listener));
        return this;
    }
}
