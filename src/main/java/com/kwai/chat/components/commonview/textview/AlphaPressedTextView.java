package com.kwai.chat.components.commonview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that dims while pressed, as feedback for a tap.
 */
public class AlphaPressedTextView extends TextView {
    private static final float PRESSED_ALPHA = 0.5f;

    public AlphaPressedTextView(Context context) {
        super(context);
    }

    public AlphaPressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
