/*
 * Handles the agree button of the first user-protocol dialog. It closes the dialog and records
 * agreement, so later launches skip the dialog, then runs the fragment's post-agreement setup.
 */
package com.aldalin.sixgame;

import android.view.View;

import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.view.UserProtocolDialog;

class AgreeProtocolClickListener implements View.OnClickListener {
  final MainFragment fragment;

  final UserProtocolDialog dialog;

  AgreeProtocolClickListener(MainFragment fragment,
      UserProtocolDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    CommonUtils.putBooleanPreference(fragment.mActivity, "pref_has_agree_user_protocol",
        true);
    fragment.initAfterProtocol();
  }
}
