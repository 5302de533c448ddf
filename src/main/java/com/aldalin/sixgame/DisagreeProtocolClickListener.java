package com.aldalin.sixgame;

import android.view.View;

import com.aldalin.sixgame.view.UserProtocolDialog;

class DisagreeProtocolClickListener implements View.OnClickListener {
  final MainFragment fragment;

  final UserProtocolDialog dialog;

  DisagreeProtocolClickListener(MainFragment fragmentParam,
      UserProtocolDialog dialogParam) {
    fragment = fragmentParam;
    dialog = dialogParam;
  }

  @Override
  public void onClick(View v) {
    fragment.showProtocolConfirmDialog();
    dialog.dismiss();
  }
}
