/*
 * Shows the common max-length toast each time the edit text reports its length limit was exceeded;
 * the activity passed to the constructor is not kept.
 */
package com.aldalin.sixgame.core.ui;

import com.kwai.chat.components.commonview.baseview.BaseEditText;
import com.aldalin.sixgame.R;

import app.toast.ToastUtils;

class MaxLengthWarningListener implements BaseEditText.OnLengthExceededListener {
    MaxLengthWarningListener(TextEditorActivity activity) {
    }

    @Override
    public void onLengthExceeded(BaseEditText editText, int length) {
        ToastUtils.showShortRes(R.string.common_input_max_length);
    }
}
