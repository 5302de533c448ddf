/*
 * Abstract full-screen loading overlay with concrete looks as subclasses. Each subclass supplies
 * the animation control, the status text view, and the visibility of its icon along with the click
 * listener attached to that icon.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

public abstract class BaseGameLoadingView extends RelativeLayout
{
    public BaseGameLoadingView(Context context, AttributeSet attrs)
    {
        // Chains to the three-argument constructor with a zero default style attribute.
        this(context, attrs, 0);
    }

    public BaseGameLoadingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public abstract void startAnimation();

    public abstract TextView getLoadingText();

    public abstract void setIconVisible(boolean isVisible);

    public abstract void setRetryListener(final AvoidFastDoubleClickViewOnClickListener clickListener);
}
