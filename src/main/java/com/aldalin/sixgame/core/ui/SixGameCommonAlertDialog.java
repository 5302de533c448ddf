/*
 * Builds an alert dialog from the dialog_common_alert layout, with a title, a message, up to two
 * buttons and an optional "no longer prompt" checkbox. Title, buttons and checkbox are written to
 * their views as soon as their setters run, while message text, message gravity and the neutral
 * flag are only stored and then applied by show(). Each button click passes this dialog to its
 * OnDialogButtonClickListener and does nothing else, so the dialog stays open unless the listener
 * dismisses it. Neutral mode reuses the positive view as a single wide button.
 */
package com.aldalin.sixgame.core.ui;

import app.ui.resids.CommonUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.core.R;

/**
 * A dialog built from dialog_common_alert whose setters return this for chaining. Message text and
 * neutral-button styling are applied only in show(), so they must be set before it.
 */
public class SixGameCommonAlertDialog extends Dialog {

    /**
     * Plain message, shown only when spannableString is null and this is non-empty.
     */
    protected CharSequence csMessage;
    protected BaseTextView tvMessage;
    /**
     * Used only for the plain message path in show(); a SpannableString message keeps the layout's
     * gravity.
     */
    protected int msgGravity = Gravity.CENTER_HORIZONTAL;

    protected BaseTextView tvTitle;
    protected BaseTextView tvPositive;
    protected BaseTextView tvNegative;
    protected CheckBox cbPrompt;

    /**
     * Set by either setNeutralButton overload and never cleared, so neutral styling is applied on
     * every later show().
     */
    protected boolean neutralButton;

    protected SpannableString spannableString;

    public interface OnDialogButtonClickListener {
        void onClickButton(SixGameCommonAlertDialog alertDialog);
    }


    /**
     * Uses the CenterThemeDialog style and looks up all views once, so every setter can write to
     * them without null checks. The checkbox starts hidden until setDialogPrompt asks for it.
     */
    public SixGameCommonAlertDialog(@NonNull Context context) {
        super(context, R.style.CenterThemeDialog);
        setContentView(R.layout.dialog_common_alert);
        tvTitle = (BaseTextView) findViewById(R.id.txt_alertdialog_title);
        tvMessage = (BaseTextView) findViewById(R.id.txt_alertdialog_message);
        tvPositive = (BaseTextView) findViewById(R.id.txt_alertdialog_btn_positive);
        tvNegative = (BaseTextView) findViewById(R.id.txt_alertdialog_btn_negative);
        cbPrompt = (CheckBox) findViewById(R.id.cb_alertdialog_no_longer_prompt);

        cbPrompt.setVisibility(View.GONE);
    }

    public SixGameCommonAlertDialog setDialogType(short type) {
        return this;
    }

    public SixGameCommonAlertDialog setDialogTitle(@NonNull CharSequence csTitle) {
        tvTitle.setText(csTitle);
        return this;
    }

    public SixGameCommonAlertDialog setDialogTitle(@StringRes int textRes) {
        tvTitle.setText(textRes);
        return this;
    }

    public SixGameCommonAlertDialog setMessage(SpannableString spannableString) {
        this.spannableString = spannableString;
        return this;
    }

    public SixGameCommonAlertDialog setMessage(CharSequence csMessage) {
        this.csMessage = csMessage;
        return this;
    }

    public SixGameCommonAlertDialog setMessage(@StringRes int textRes) {
        // Resolves the string at once through the dialog's context and replaces any earlier plain
        // message. A SpannableString set earlier still takes precedence in show().
        this.csMessage = this.getContext().getResources().getString(textRes);
        return this;
    }

    /**
     * Hiding the checkbox leaves its previous checked state and listener in place. A listener is
     * attached only when the prompt is shown.
     */
    public SixGameCommonAlertDialog setDialogPrompt(boolean showPrompt, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        if (!showPrompt) {
            cbPrompt.setVisibility(View.GONE);
        } else {
            cbPrompt.setVisibility(View.VISIBLE);
            cbPrompt.setChecked(checked);
            cbPrompt.setOnCheckedChangeListener(listener);
        }
        return this;
    }

    public SixGameCommonAlertDialog setMessageGravity(int msgGravity) {
        this.msgGravity = msgGravity;
        return this;
    }

    /**
     * There is no separate neutral view: the text and listener go to the positive button, and
     * show() later hides the negative one. A later setPositiveButton call overwrites what this
     * set.
     */
    public SixGameCommonAlertDialog setNeutralButton(CharSequence text, OnDialogButtonClickListener onDialogButtonClickListener) {
        neutralButton = true;
        setPositiveButton(text, onDialogButtonClickListener);
        return this;
    }

    public SixGameCommonAlertDialog setNeutralButton(@StringRes int stringRes, OnDialogButtonClickListener onDialogButtonClickListener) {
        neutralButton = true;
        setPositiveButton(stringRes, onDialogButtonClickListener);
        return this;
    }

    /**
     * A null listener leaves the button visible but inert. Clicking never dismisses the dialog by
     * itself.
     */
    public SixGameCommonAlertDialog setNegativeButton(CharSequence text, final OnDialogButtonClickListener listener) {
        tvNegative.setVisibility(View.VISIBLE);
        tvNegative.setText(text);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickButton(SixGameCommonAlertDialog.this);
                }
            }
        });
        return this;
    }

    public SixGameCommonAlertDialog setNegativeButton(@StringRes int stringRes, final OnDialogButtonClickListener listener) {
        tvNegative.setVisibility(View.VISIBLE);
        tvNegative.setText(stringRes);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickButton(SixGameCommonAlertDialog.this);
                }
            }
        });
        return this;
    }

    public SixGameCommonAlertDialog setPositiveButton(CharSequence text, final OnDialogButtonClickListener listener) {
        tvPositive.setVisibility(View.VISIBLE);
        tvPositive.setText(text);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickButton(SixGameCommonAlertDialog.this);
                }
            }
        });
        return this;
    }

    public SixGameCommonAlertDialog setPositiveButton(@StringRes int stringRes, final OnDialogButtonClickListener listener) {
        tvPositive.setVisibility(View.VISIBLE);
        tvPositive.setText(stringRes);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickButton(SixGameCommonAlertDialog.this);
                }
            }
        });
        return this;
    }

    @Override
    public void show() {

        // Turns the positive view into one 227×40 dp button with white text, and hides the
        // negative button even if it was set.
        if (neutralButton) {
            tvNegative.setVisibility(View.GONE);
            tvPositive.setBackgroundResource(R.drawable.dlg_btn_positive);
            tvPositive.setTextColor(getContext().getResources().getColor(R.color.white));
            ViewGroup.LayoutParams layoutParams = tvPositive.getLayoutParams();
            layoutParams.width = CommonUtils.dpToPx(getContext(), 227f);
            layoutParams.height = CommonUtils.dpToPx(getContext(), 40f);
            tvPositive.setLayoutParams(layoutParams);
        }

        // a SpannableString message takes precedence over the plain message
        if (spannableString != null) {
            tvMessage.setText(spannableString);
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvMessage.setGravity(msgGravity);
            if (!TextUtils.isEmpty(csMessage)) {
                tvMessage.setText(csMessage);
            } else {
                // A null or empty message collapses the message view instead of leaving blank
                // space.
                tvMessage.setVisibility(View.GONE);
            }
        }
        // Views are configured before the window appears, so the dialog is laid out once with its
        // final content.
        super.show();
    }

    /**
     * One flag controls both back-key cancelling and cancelling by touching outside.
     */
    public SixGameCommonAlertDialog setCancelAble(boolean cancelAble) {
        super.setCancelable(cancelAble);
        super.setCanceledOnTouchOutside(cancelAble);
        return this;
    }

    /**
     * Attaching a cancel listener forces both cancel paths on, overriding an earlier
     * setCancelAble(false).
     */
    public SixGameCommonAlertDialog setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setOnCancelListener(cancelListener);
        return this;
    }
}
