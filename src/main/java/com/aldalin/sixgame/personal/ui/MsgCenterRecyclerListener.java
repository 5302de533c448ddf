/*
 * Snap callback for the message center list. It asks the activity to load more each time the list
 * settles or snaps, and does nothing when the list is dismissed.
 */
package com.aldalin.sixgame.personal.ui;

import android.support.v7.widget.RecyclerView;

import app.ui.recycler.ScrollHelper;

class MsgCenterRecyclerListener implements ScrollHelper.SnapCallback {
    final MsgCenterActivity activity;

    MsgCenterRecyclerListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int currentPosition() {
        // Reports a fixed position of 3, whatever the list holds or where it is scrolled.
        return 3;
    }

    @Override
    public void onSettled(RecyclerView view) {
        MsgCenterActivity.loadMore(activity);
    }

    @Override
    public void onSnapped(RecyclerView view) {
        MsgCenterActivity.loadMore(activity);
    }

    @Override
    public void onDismissed(RecyclerView view) {

    }

}
