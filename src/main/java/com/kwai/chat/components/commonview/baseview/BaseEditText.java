/*
 * EditText subclass that adds a max-length helper, which attaches a TextLengthLimiter watcher, and
 * a setSelection that clamps an index past the end of the text.
 */
package com.kwai.chat.components.commonview.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BaseEditText extends EditText {
    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call adds another watcher, and limiters from earlier calls stay attached.
     */
    public void setMaxLength(int maxLength, OnLengthExceededListener listener) {
        addTextChangedListener(new TextLengthLimiter(this, maxLength, listener));
    }

    @Override
    public void setSelection(int index) {
        // Only the upper bound is clamped; for example, index 10 on 4-character text becomes 4,
        // while a negative index reaches super unchanged.
        if (this.getText() != null && index > length()) {
            index = length();
        }
        super.setSelection(index);

    }

    /**
     * Called by TextLengthLimiter after the excess text has been cut.
     */
    public static interface OnLengthExceededListener {
        void onLengthExceeded(BaseEditText editText, int maxLength);
    }
}
