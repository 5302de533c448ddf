package com.aldalin.sixgame;

import android.support.v4.view.ViewPager;

import app.log.Logger;

/**
 * Page changes of the main screen's tab pager (tabs 0 game, 1 task, 2 me).
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final MainFragment fragment;

  TabPageChangeListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(int position) {
    Logger.logDebug("MainFragment", "tab selected " + position);
  }
}
