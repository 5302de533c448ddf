/*
 * Drives the ad cool-down label on the single-player result page from a repeating RxJava tick. On
 * each tick it recomputes the remaining time from the ticket's adCdEndTime and writes the
 * formatted countdown onto positiveCover. Once the time has run out, it hides the cover and
 * disposes the subscription it kept from onSubscribe.
 */
package com.aldalin.sixgame.game.fragment;

import android.view.View;

import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.game.data.GameTicket;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CountdownObserver implements Observer {
    final GameResultSingleFragment fragment;
    final GameTicket resultData;
    Disposable disposable = null;

    CountdownObserver(GameResultSingleFragment gameResultSingleFragment, GameTicket ticket) {
        this.fragment = gameResultSingleFragment;
        this.resultData = ticket;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(Object o) {
        long countdown = resultData.adCdEndTime - System.currentTimeMillis();
        // Zero counts as finished, so the cover never shows a countdown of zero.
        if (countdown <= 0) {
            fragment.positiveCover.setVisibility(View.GONE);
            if (disposable != null) {
                disposable.dispose();
            }
            return;
        }
        fragment.positiveCover.setVisibility(View.VISIBLE);
        fragment.positiveCover.setText(fragment.getString(R.string.game_single_count_down, SixGameUtils.formatCountDown(countdown)));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
