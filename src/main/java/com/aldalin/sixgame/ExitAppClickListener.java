/*
 * Negative button of the protocol confirmation dialog: declining a second time finishes the host
 * activity.
 */
package com.aldalin.sixgame;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ExitAppClickListener implements SimpleDialog.OnDialogButtonClickListener {
  final MainFragment fragment;

  ExitAppClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(SimpleDialog dialog) {
    fragment.mActivity.finish();
  }
}
