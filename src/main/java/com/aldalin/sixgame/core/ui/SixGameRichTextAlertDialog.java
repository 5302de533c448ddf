/*
 * A variant of the common alert whose message text can scroll. In neutral mode it runs the
 * parent's show() first and then lifts the line limit, caps the message height at 208 dp and makes
 * sure the single positive button is visible.
 */
package com.aldalin.sixgame.core.ui;

import app.ui.resids.CommonUtils;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import app.context.AppContext;

public class SixGameRichTextAlertDialog extends SixGameCommonAlertDialog{

    public SixGameRichTextAlertDialog(@NonNull Context context) {
        super(context);
        // Set here so plain messages can scroll; a SpannableString message has it replaced by
        // LinkMovementMethod inside the parent's show().
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void show() {
        super.show();
        if (neutralButton) {
            tvMessage.setMaxLines(Integer.MAX_VALUE);
            tvMessage.setMaxHeight(CommonUtils.dpToPx(AppContext.getContext(), 208f));
            tvNegative.setVisibility(View.GONE);
            tvPositive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redeclared only to narrow the return type, so chained calls keep the subclass type.
     */
    @Override
    public SixGameRichTextAlertDialog setNeutralButton(CharSequence text, OnDialogButtonClickListener onDialogButtonClickListener) {
        neutralButton = true;
        setPositiveButton(text, onDialogButtonClickListener);
        return this;
    }

    @Override
    public SixGameRichTextAlertDialog setNeutralButton(@StringRes int stringRes, OnDialogButtonClickListener onDialogButtonClickListener) {
        neutralButton = true;
        setPositiveButton(stringRes, onDialogButtonClickListener);
        return this;
    }
}
