/*
 * Text watcher for the editor input that enforces the activity's maxLength. It snapshots the text
 * before each change, and if the result is too long it restores the snapshot, places the cursor
 * and shows a max-length toast.
 */
package com.aldalin.sixgame.core.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.aldalin.sixgame.R;

import app.toast.ToastUtils;

/**
 * 实时监控输入的最大长度，超出时恢复为改变前的文本
 */
class MaxLengthTextWatcher implements TextWatcher {
    final TextEditorActivity activity;

    MaxLengthTextWatcher(TextEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * 记录改变前的文本
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s == null) {
            return;
        }
        // This shared snapshot is what onTextChanged restores. It is taken on every change,
        // including the restoring setText itself.
        activity.textBeforeChange = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable contentText = activity.inputView.getText();
        if (contentText == null) {
            return;
        }

        int textLength = contentText.length();
        // Example: maxLength 10, old text of 9 characters, paste of 3: the length becomes 12 and
        // count is 3, so offset is 9, the 9-character text is restored and the cursor goes to its
        // end. Offset is clamped at 0 so it can never be negative.
        if (textLength > activity.maxLength) {
            // 进行光标处理
            int offset = textLength - count;
            if (offset <= 0) {
                offset = 0;
            }
            activity.inputView.setText(activity.textBeforeChange);
            Selection.setSelection(activity.inputView.getText(), offset);
            ToastUtils.showShortRes(R.string.common_input_max_length);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
