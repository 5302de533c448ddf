/*
 * SimpleDialog variant whose message scrolls. In primary style, after the parent has laid out the
 * dialog, it lets the message use unlimited lines inside a box at most 208 dp tall, so long text
 * scrolls instead of growing the dialog.
 */
package com.aldalin.sixgame.core.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import app.ui.resids.CommonUtils;
import app.context.AppContext;

/**
 * 信息内容可滚动的提示弹窗
 */
public class ScrollableSimpleDialog extends SimpleDialog {
    public ScrollableSimpleDialog(@NonNull Context context) {
        super(context);
        // Needed for the TextView to scroll its own content once its height is capped in show().
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public SimpleDialog setPrimaryButtonRes(@StringRes int primaryText, OnDialogButtonClickListener listener) {
        this.primaryStyle = true;
        setPositiveButtonRes(primaryText, listener);
        return this;
    }

    @Override
    public void show() {
        // Runs after the parent's show() so these settings override the parent's primary-style
        // layout.
        super.show();
        if (primaryStyle) {
            messageView.setMaxLines(Integer.MAX_VALUE);
            messageView.setMaxHeight(CommonUtils.dpToPx(AppContext.getContext(), 208f));
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.VISIBLE);
        }
    }
}
