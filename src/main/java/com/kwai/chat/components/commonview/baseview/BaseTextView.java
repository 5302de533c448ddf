/*
 * TextView subclass that reads a custom fakeBold attribute at construction, removes font padding,
 * and swallows exceptions thrown while drawing or setting text. Index errors during onDraw are
 * logged only when the common-view console log switch is on; any exception from setText is dropped
 * silently.
 */
package com.kwai.chat.components.commonview.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.log.LogControl;
import app.log.Logger;
import com.kwai.chat.components.commonview.R;

public class BaseTextView extends TextView {

    public BaseTextView(Context context) {
        // Chains to the three-argument constructor, so every instance reads the fakeBold attribute
        // and turns off font padding.
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes come from the BaseTextView styleable, and fakeBold is false when the
        // attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTextView);
        TextPaint textPaint = getPaint();
        textPaint.setFakeBoldText(a.getBoolean(R.styleable.BaseTextView_fakeBold, false));
        // The TypedArray is recycled once the one value has been read from it.
        a.recycle();

        // Drops the extra top and bottom font padding that TextView adds by default.
        setIncludeFontPadding(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (ArrayIndexOutOfBoundsException e) {
            if (LogControl.getConsoleEnabled("log_control_common_view")) {
                Logger.logError(e);
            }
        } catch (IndexOutOfBoundsException e) {
            if (LogControl.getConsoleEnabled("log_control_common_view")) {
                Logger.logError(e);
            }
        }
    }

    /**
     * 忽略设置文本时抛出的异常
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any exception is discarded without logging, so callers cannot tell that the text was not
        // set.
        try {
            super.setText(text, type);
        } catch (Exception e) {

        }
    }
}
