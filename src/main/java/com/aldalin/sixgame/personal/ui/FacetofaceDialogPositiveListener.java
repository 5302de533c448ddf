package com.aldalin.sixgame.personal.ui;

import android.content.Intent;
import android.net.Uri;

import com.aldalin.sixgame.core.ui.SimpleDialog;

/**
 * Camera permission refused on the face-to-face screen: closes the dialog and opens this app's
 * system settings page, as OpenAppSettingsListener does for the Me tab.
 */
class FacetofaceDialogPositiveListener implements SimpleDialog.OnDialogButtonClickListener {
    final FacetofaceActivity activity;

    FacetofaceDialogPositiveListener(FacetofaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
