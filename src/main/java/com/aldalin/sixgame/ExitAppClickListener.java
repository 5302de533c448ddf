package com.aldalin.sixgame;

import com.aldalin.sixgame.core.ui.SimpleDialog;

class ExitAppClickListener implements SimpleDialog.OnDialogButtonClickListener {
  final MainFragment fragment;

  ExitAppClickListener(MainFragment fragmentParam) {
    fragment = fragmentParam;
  }

  @Override
  public void onButtonClick(SimpleDialog dialog) {
    fragment.mActivity.finish();
  }
}
