/*
 * TextWatcher that keeps a BaseEditText at no more than maxLength characters by cutting the excess
 * just before the cursor, then notifies an optional listener. It acts in onTextChanged, replaces
 * the whole text with setText, and puts the cursor at the cut point.
 */
package com.kwai.chat.components.commonview.baseview;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * 文本超过最大长度时，删去光标前多出的字符
 */
class TextLengthLimiter implements TextWatcher {

    final BaseEditText editText;
    final int maxLength;
    final BaseEditText.OnLengthExceededListener listener;

    TextLengthLimiter(BaseEditText et, int maxLength, BaseEditText.OnLengthExceededListener listener) {
        this.editText = et;
        this.maxLength = maxLength;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }

        int sourceTextLength = text.length();
        // Zero or negative means the text fits and nothing happens.
        int charsToRemove = sourceTextLength - maxLength;
        if (charsToRemove > 0) {
            int curPos = Selection.getSelectionEnd(text);
            String source = text.toString();
            int removeFrom;
            // removeFrom is the cursor position minus the excess, floored at 0; for example,
            // maxLength 5, "abcdefg" and cursor 6 give 6 + 5 - 7 = 4.
            if (curPos + maxLength - sourceTextLength > 0) {
                removeFrom = maxLength + curPos - sourceTextLength;
            } else {
                removeFrom = 0;
            }
            // Continuing the example, firstPartLength is 1, so "abcd" plus "g" gives "abcdg",
            // which drops the two characters before the cursor. With the cursor at 1, removeFrom
            // is 0 and the result is the 5 characters from the cursor, "bcdef".
            int firstPartLength = maxLength - removeFrom;
            String first = source.substring(0, removeFrom);
            if (firstPartLength != 0) {
                first = first + source.substring(curPos, firstPartLength + curPos);
            }
            // The result is always exactly maxLength long, so the onTextChanged call that setText
            // triggers finds nothing to remove and returns.
            editText.setText(first);

            // Places the cursor where the removed characters were.
            Selection.setSelection(editText.getText(), removeFrom);
            if (listener != null) {
                listener.onLengthExceeded(editText, maxLength);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) { }
}
