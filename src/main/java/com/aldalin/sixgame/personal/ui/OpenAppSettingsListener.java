/*
 * Dialog button handler that closes the dialog and then opens the system's details settings page
 * for this app.
 */
package com.aldalin.sixgame.personal.ui;

import android.content.Intent;
import android.net.Uri;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class OpenAppSettingsListener implements SimpleDialog.OnDialogButtonClickListener {
    final MyFragment fragment;

    OpenAppSettingsListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(SimpleDialog dialog) {
        dialog.dismiss();
        // 打开本应用的详情设置页
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI built from the base activity's package name selects this app's own page
        // rather than the general settings list.
        intent.setData(Uri.fromParts("package", fragment.getBaseActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }

}
