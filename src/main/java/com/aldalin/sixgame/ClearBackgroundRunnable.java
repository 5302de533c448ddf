package com.aldalin.sixgame;

class ClearBackgroundRunnable implements Runnable {
  final MainFragment fragment;

  ClearBackgroundRunnable(MainFragment fragmentParam) {
    fragment = fragmentParam;
  }

  @Override
  public void run() {
    fragment.getBaseActivity().getWindow().getDecorView().setBackground(null);
  }
}
