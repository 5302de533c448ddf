/*
 * Removes the host window's decor background; the fragment posts it once, on its first resume.
 */
package com.aldalin.sixgame;

class ClearBackgroundRunnable implements Runnable {
  final MainFragment fragment;

  ClearBackgroundRunnable(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.getBaseActivity().getWindow().getDecorView().setBackground(null);
  }
}
