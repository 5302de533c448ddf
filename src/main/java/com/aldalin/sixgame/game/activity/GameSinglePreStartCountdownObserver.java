/*
 * Drives the ad cooldown label on the pre-start screen from a per-second tick stream. Each tick
 * recomputes the time left from the ticket's adCdEndTime and the current clock, and while time
 * remains it shows a formatted countdown on the cover button.
 */
package com.aldalin.sixgame.game.activity;

import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.game.data.GameTicket;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class GameSinglePreStartCountdownObserver implements Observer<Object> {
    final GameSinglePreStartActivity activity;
    final GameTicket prizeInfo;
    Disposable disposable;

    GameSinglePreStartCountdownObserver(GameSinglePreStartActivity activity, GameTicket prizeInfo) {
        this.activity = activity;
        this.prizeInfo = prizeInfo;
        this.disposable = null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(Object value) {
        long countDown = prizeInfo.adCdEndTime - System.currentTimeMillis();
        // Once the end passes, the cover is hidden and the subscription disposed so ticks stop.
        // E.g. with the end 3000 ms away, ticks show about 3000, 2000 and 1000 ms left, and the
        // fourth tick hides the cover.
        if (countDown <= 0) {
            activity.coverButton.setVisibility(View.GONE);
            if (disposable != null) {
                disposable.dispose();
            }
        } else {
            activity.coverButton.setVisibility(View.VISIBLE);
            activity.coverButton.setText(activity.getString(R.string.game_single_count_down, SixGameUtils.formatCountDown(countDown)));
        }
    }


    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
