/*
 * Handles the first protocol dialog's disagree button: it opens the confirmation dialog, then
 * closes the first one, so the user must choose again.
 */
package com.aldalin.sixgame;

import android.view.View;

import com.aldalin.sixgame.view.UserProtocolDialog;

class DisagreeProtocolClickListener implements View.OnClickListener {
  final MainFragment fragment;

  final UserProtocolDialog dialog;

  DisagreeProtocolClickListener(MainFragment fragment,
      UserProtocolDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    fragment.showProtocolConfirmDialog();
    dialog.dismiss();
  }
}
