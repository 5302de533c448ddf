/*
 * Click handler for the message center. When the activity's presenter exists, it reloads the first
 * page and sets the adapter's empty state to 1 with an empty message. The base class filters out
 * rapid repeat clicks.
 */
package com.aldalin.sixgame.personal.ui;

import android.view.View;

import com.kwai.chat.components.appbiz.click.AvoidFastDoubleClickViewOnClickListener;

class MsgCenterActivityClickListener extends AvoidFastDoubleClickViewOnClickListener {
    final MsgCenterActivity activity;

    MsgCenterActivityClickListener(MsgCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAvoidFastDoubleClick(View view) {
        // The adapter is used without its own null check, so it has to exist whenever the
        // presenter does.
        if (activity.presenter != null) {
            activity.presenter.loadFirstPage();
            activity.adapter.setEmptyState((short) 1, "");
        }
    }
}
