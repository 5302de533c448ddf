/*
 * Turns a click inside the bottom list dialog into a selection: the cancel view reports null, and
 * a row reports the String stored in its tag.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.aldalin.sixgame.R;

class BottomDialogClickListener implements View.OnClickListener {
    final BottomListDialog dialog;

    BottomDialogClickListener(BottomListDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both branches cast the dialog's listener to ProfileEditChoiceListener, so it must be
        // that type and be set before any click.
        if (v.getId() == R.id.tv_cancel) {
            ((ProfileEditChoiceListener)this.dialog.selectListener).onItemSelected(null);
        } else {
            Object tag = v.getTag();
            if (tag instanceof String) {
                String tagStr = (String) tag;
                ((ProfileEditChoiceListener) this.dialog.selectListener).onItemSelected(tagStr);
            }
        }
    }
}
