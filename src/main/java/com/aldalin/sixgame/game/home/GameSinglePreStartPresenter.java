/*
 * Presenter for the screen before a single-player game starts. It queries a game's ticket and
 * consumes one, each on the ApiUtils.observeServiceInfo() scheduler with delivery on the main
 * thread and bound to the activity's DESTROY event. Every failure path in these consumers, whether
 * a thrown view call or an error, ends in view.onStartView.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.game.contract.GameSessionView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GameSinglePreStartPresenter {
    /**
     * Held directly rather than through a weak reference, and the consumers call it without a null
     * check.
     */
    GameSessionView view;

    public GameSinglePreStartPresenter(GameSessionView view) {
        this.view = view;
    }

    public void getTicketData(String gameId) {
        Observable.create(new PreStartTicketDataSource(this,gameId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindActivityEvent(ActivityEvent.DESTROY)).subscribe(new PreStartTicketDataConsumer(this), new PreStartTicketDataErrorConsumer(this));
    }

    public void consumeTicket(String gameId, boolean finishViewedAd, String adItemId, int advertiserId, int viewAdDuration) {
        Observable.create(new PreStartConsumeSource(this, gameId, finishViewedAd, adItemId, advertiserId, viewAdDuration)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindActivityEvent(ActivityEvent.DESTROY)).subscribe(new PreStartConsumeConsumer(this), new PreStartConsumeErrorConsumer(this));
    }
}
