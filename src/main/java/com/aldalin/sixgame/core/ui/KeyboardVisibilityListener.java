/*
 * Reacts to soft-keyboard changes in the text editor. While the keyboard shows, it lifts the
 * content container by the keyboard's height; when the keyboard hides, it hands off to the
 * activity's hideKeyboard.
 */
package com.aldalin.sixgame.core.ui;

import android.widget.RelativeLayout;

import com.kwai.chat.components.commonview.view.SoftKeyboardMonitorView;

class KeyboardVisibilityListener implements SoftKeyboardMonitorView.KeyboardListener {
    final TextEditorActivity activity;

    KeyboardVisibilityListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isKeyboardShown, int keyboardHeight) {
        // On hide the margin is left as it is here; any reset is up to hideKeyboard.
        if (!isKeyboardShown) {
            activity.hideKeyboard();
            return;
        }
        // The cast needs the container to sit in a RelativeLayout. Setting bottomMargin to the
        // keyboard height keeps the content above the keyboard.
        RelativeLayout.LayoutParams paddingLayoutParams =
                (RelativeLayout.LayoutParams) activity.contentContainer.getLayoutParams();
        paddingLayoutParams.bottomMargin = keyboardHeight;
        activity.contentContainer.setLayoutParams(paddingLayoutParams);
    }
}
