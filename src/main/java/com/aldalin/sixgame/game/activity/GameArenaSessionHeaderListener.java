/*
 * Reacts to arena session adapter events by showing or hiding the activity's newcomer tip. When a
 * newcomer is shown, work is posted to the UI handler so the header's measured height can be read,
 * and the tip animates in 14dp below it. When an arena is entered, a visible tip is hidden.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import app.ui.resids.CommonUtils;

import com.aldalin.sixgame.game.adapter.GameArenaSessionAdapter;
import com.aldalin.sixgame.game.view.GameArenaSessionHeaderView;

class GameArenaSessionHeaderListener implements GameArenaSessionAdapter.ArenaActionListener {
    final GameArenaSessionActivity sessionActivity;
    final GameArenaSessionHeaderView headerView;

    GameArenaSessionHeaderListener(GameArenaSessionActivity sessionActivity, GameArenaSessionHeaderView headerView) {
        this.sessionActivity = sessionActivity;
        this.headerView = headerView;
    }

    @Override
    public void onNewcomerShown() {
        sessionActivity.getUiHandler().postToUi(() -> {
            if(sessionActivity.newUserTipView != null && sessionActivity.newUserTipView.getVisibility() == View.GONE) {
                int height = headerView.getMeasuredHeight();
                // A zero height means the header has not been laid out yet, so no offset can be
                // computed and the entrance is skipped.
                if(height != 0) {
                    sessionActivity.animateEntrance(sessionActivity.newUserTipView, CommonUtils.dpToPx(sessionActivity, 14.0F) + height);
                }
            }
        });
    }

    @Override
    public void onArenaEntered() {
        if (sessionActivity.newUserTipView.getVisibility() == View.VISIBLE) {
            sessionActivity.newUserTipView.setVisibility(View.GONE);
        }
    }
}
