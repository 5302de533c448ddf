/*
 * Turns the app bar's collapse offset into a scale running from 1 when fully expanded to 0 when
 * fully collapsed, and hands it to the fragment through PersonalFragment.access$3800.
 */
package com.aldalin.sixgame.personal.ui;

import android.support.design.widget.AppBarLayout;

class PersonalFragmentOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final PersonalFragment fragment;

    PersonalFragmentOffsetListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScroll = appBarLayout.getTotalScrollRange();
        // The offset is 0 when expanded and falls to minus the range when collapsed. Example: a
        // range of 300 and an offset of -150 give (300 - 150) / 300 = 0.5.
        float scale = (totalScroll + verticalOffset) * 1.0F / totalScroll;
        PersonalFragment.access$3800(fragment, scale);
    }

}
