/*
 * Per-tick handler for an ad arena row's cooldown timer: on each emission it measures the time
 * left until the stored end time against server time, then either shows the formatted remaining
 * time or, once nothing is left, restores the row and asks the adapter to stop the timer.
 */
package com.aldalin.sixgame.game.adapter;

import android.view.View;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common2.ServerTimeManager;
import com.aldalin.sixgame.util.SixGameUtils;

import io.reactivex.functions.Consumer;

class ArenaCountdownSubscriber implements Consumer {
    final GameArenaSessionAdapter adapter;
    final long endTime;
    final View itemView;
    final BaseTextView timeView;

    ArenaCountdownSubscriber(GameArenaSessionAdapter adapter, long endTime, View itemView, BaseTextView timeView) {
        this.adapter = adapter;
        this.endTime = endTime;
        this.itemView = itemView;
        this.timeView = timeView;
    }

    @Override
    public void accept(Object aLong) {
        long start = ServerTimeManager.getInstance().getServerTime(false);
        // Milliseconds left. For example, an end time of 10,000 and a server time of 7,500 give
        // 2,500 to format, while zero or a negative value ends the countdown.
        long countdown = endTime - start;
        if (countdown <= 0) {
            // countdown ends
            itemView.setAlpha(1f);
            timeView.setVisibility(View.GONE);
            adapter.cancelCountdown();
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(adapter.context.getString(R.string.game_ad_arena_cd, SixGameUtils.formatCountDown(countdown)));
        }
    }
}
