/*
 * Routes clicks on the header's settings icon, message icon and avatar to their screens, each
 * opened from the fragment's base activity. The base class filters out rapid repeat clicks.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

import com.aldalin.sixgame.R;

class MyFragmentHeaderClickListener extends AvoidFastDoubleClickViewOnClickListener {
    final MyFragment fragment;

    MyFragmentHeaderClickListener(MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAvoidFastDoubleClick(View view) {
        // Any id other than these three falls through all branches and does nothing.
        if (view.getId() == R.id.iv_personal_header_setting) {
            SettingActivity.startActivity(fragment.getBaseActivity());
        } else if (view.getId() == R.id.iv_personal_header_message) {
            MsgCenterActivity.start(fragment.getBaseActivity());
        } else if (view.getId() == R.id.sdv_personal_header_avatar) {
            ProfileEditActivity.startActivity(fragment.getBaseActivity());
        }
    }

}
