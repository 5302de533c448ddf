/*
 * Loads the next page of the award list whenever the invitation list settles or snaps, through the
 * activity's presenter.
 */
package com.aldalin.sixgame.personal.ui;

import android.support.v7.widget.RecyclerView;

import app.ui.recycler.ScrollHelper;

class InvitationScrollListener implements ScrollHelper.SnapCallback {
    final InvitationActivity activity;

    InvitationScrollListener(InvitationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismissed(RecyclerView rv) {
    }

    @Override
    public void onSettled(RecyclerView rv) {
        // Both callbacks skip loading when the presenter is null or hasMore is false, so further
        // settle and snap events request nothing.
        if (this.activity.presenter != null) {
            if (this.activity.presenter.hasMore()) {
                this.activity.presenter.loadAwardList();
            }
        }

    }

    @Override
    public int currentPosition() {
        // Always reports 3, whatever the list's actual scroll position.
        return 3;
    }

    @Override
    public void onSnapped(RecyclerView rv) {
        if (this.activity.presenter != null) {
            if (this.activity.presenter.hasMore()) {
                this.activity.presenter.loadAwardList();
            }
        }

    }
}
