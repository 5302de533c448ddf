/*
 * Handles taps on daily sign-in rows. It reads the SignInAward stored as the view's tag and acts
 * only when that award's id equals the adapter's selected day. It then reports either a collection
 * or a selection to the adapter's listener.
 */
package com.aldalin.sixgame.task.adapter;

import android.text.TextUtils;
import android.view.View;

import com.aldalin.sixgame.task.model.SignInAward;
import com.aldalin.sixgame.task.model.TaskAward;

class DailySignInClickListener implements View.OnClickListener {
    final DailySignInAdapter adapter;

    DailySignInClickListener(DailySignInAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof SignInAward) {
            SignInAward item = (SignInAward) tag;
            TaskAward award = item.getAward();
            if (!TextUtils.equals(adapter.selectedId, item.getSignInAwardId())) {
                return;
            }

            // If neither award is picked, a collection is reported, so the second flag is always
            // true here. If only the normal award is picked, a selection is reported. An award
            // whose ad part is already picked does nothing.
            if (!award.isPicked() && !award.isAdPicked()) {
                adapter.listener.onDayAwardCollected(adapter.selectedId, !award.isAdPicked(), award.getAmount(), award.getAdAmount());
            } else if (award.isPicked() && !award.isAdPicked()) {
                adapter.listener.onDaySelected(adapter.selectedId, award.getAmount(), award.getAdAmount());
            }
        }
    }
}
