package com.kwai.chat.components.commonview.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that dims while pressed, as feedback for a tap.
 */
public class AlphaAnimatedImageView extends ImageView {
    private static final float PRESSED_ALPHA = 0.5f;

    public AlphaAnimatedImageView(Context context) {
        super(context);
    }

    public AlphaAnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaAnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
