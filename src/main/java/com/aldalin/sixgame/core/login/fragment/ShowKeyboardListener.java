/*
 * Global-layout listener that VerifyCodeFragment registers on its code field: on the next layout
 * pass it focuses the field and asks the input method manager, when one is available, to show the
 * soft keyboard. It then unregisters itself.
 */
package com.aldalin.sixgame.core.login.fragment;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VerifyCodeFragment fragment;

    ShowKeyboardListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Reads the fragment's package-private codeInput directly.
        this.fragment.codeInput.requestFocus();
        InputMethodManager im = (InputMethodManager) this.fragment.codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.showSoftInput(this.fragment.codeInput, InputMethodManager.SHOW_IMPLICIT);
        }

        // Only needed once, after the first layout pass
        this.fragment.codeInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
