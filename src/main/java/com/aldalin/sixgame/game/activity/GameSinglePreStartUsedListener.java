/*
 * Banner click handler for when the day's chances are used up: it shows the used-up message as a
 * long toast through ToastManager, keyed by the hash code the activity passed in.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common2.ToastManager;

class GameSinglePreStartUsedListener implements View.OnClickListener {
    final GameSinglePreStartActivity activity;
    final int activityHash;

    GameSinglePreStartUsedListener(GameSinglePreStartActivity activity, int activityHash) {
        this.activity = activity;
        this.activityHash = activityHash;
    }

    @Override
    public void onClick(View v) {
        ToastManager.getInstance().showLong(activityHash, activity.getString(R.string.game_day_chance_has_used));
    }
}
