package com.aldalin.sixgame.personal.ui;

import android.view.View;

import lib.kit.base.core.view.click.SingleClickListener;

class MsgCenterActivityClickListener extends SingleClickListener {
    final MsgCenterActivity activity;

    MsgCenterActivityClickListener(MsgCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        // Without a presenter the tap does nothing; otherwise a reload starts and the empty view
        // switches to state 1.
        if (activity.presenter != null) {
            activity.presenter.refresh();
            activity.emptyView.showState((short) 1, "");
        }
    }
}
