/*
 * Applies a web page's button description to a TextView. It always sets the text. For color, it
 * uses the given color string, or, when none is given, restores the colors saved from the first
 * view this styler handled.
 */
package pay.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.yxcorp.gateway.pay.params.webview.JsPageButtonParams;

public class ButtonTextStyler {
    private ColorStateList defaultTextColors = null;

    public void applyButtonStyle(JsPageButtonParams jsPageButtonParams, TextView textView) {
        // The defaults are taken from the first TextView styled. Later calls with other views
        // reuse those same saved colors.
        if (this.defaultTextColors == null) {
            this.defaultTextColors = textView.getTextColors();
        }
        textView.setText(jsPageButtonParams.mText);
        if (!TextUtils.isEmpty(jsPageButtonParams.mTextColor)) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, so "#FF0000" gives
                // opaque red. Any other text throws and is ignored.
                textView.setTextColor(Color.parseColor(jsPageButtonParams.mTextColor));
            } catch (Exception ignored) {
                // An unparsable color leaves the current text color in place.
            }
        } else {
            ColorStateList colorStateList = this.defaultTextColors;
            if (colorStateList != null) {
                textView.setTextColor(colorStateList);
            }
        }
    }
}
