/*
 * Dismisses the SimpleDialog whose button was clicked; the activity passed to the constructor is
 * not kept.
 */
package com.aldalin.sixgame.personal.ui;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class FacetofaceDialogListener implements SimpleDialog.OnDialogButtonClickListener {

    FacetofaceDialogListener(FacetofaceActivity activity){}

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
    }
}
