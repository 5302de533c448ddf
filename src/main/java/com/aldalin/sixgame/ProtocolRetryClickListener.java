/*
 * Positive button of the protocol confirmation dialog: it reopens the first protocol dialog, then
 * dismisses the confirmation, repeating until the user agrees or exits.
 */
package com.aldalin.sixgame;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ProtocolRetryClickListener implements SimpleDialog.OnDialogButtonClickListener {
  final MainFragment fragment;

  ProtocolRetryClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(SimpleDialog dialog) {
    fragment.showProtocolDialog();
    dialog.dismiss();
  }
}
