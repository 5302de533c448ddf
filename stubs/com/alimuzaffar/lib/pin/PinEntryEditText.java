// Stand-in for PinEntryEditText (com.alimuzaffar.lib.pin): the served versions are either missing
// (1.x) or built on AndroidX (2.x). The app uses only EditText behaviour, so this is a plain
// EditText.
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinEntryEditText extends EditText {
    public PinEntryEditText(Context context) {
        super(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
