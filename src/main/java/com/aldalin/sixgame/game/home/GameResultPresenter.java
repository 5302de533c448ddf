/*
 * Presenter for the game result page. It starts five kinds of background request (share, result,
 * pick coin, ticket query, consume ticket) and listens on the event bus for pushed results,
 * account changes, link state changes and finished ads. Each request runs its source on the
 * ApiUtils.observeServiceInfo() scheduler, delivers on the main thread, is bound to the fragment's
 * DESTROY event and has its own success and error consumer. The constructor registers on the bus,
 * so unregister must be called when the page goes away. The account handler stores its event, and
 * the link state handler later uses it.
 */
package com.aldalin.sixgame.game.home;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.core.account.event.MyAccountStatusChangedEvent;
import com.aldalin.sixgame.core.advertisement.event.AdsFinishEvent;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;
import com.aldalin.sixgame.core.kwailink.event.KwaiLinkStateChangeEvent;
import com.aldalin.sixgame.game.data.GameResult;
import com.aldalin.sixgame.game.event.GameResultPushEvent;
import com.aldalin.sixgame.game.contract.GameMatchView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.eventbus.EventBusHelper;
import app.log.Logger;

public class GameResultPresenter {
    /**
     * Latest account status change, kept until a link state event arrives while connected; null
     * means none is pending.
     */
    private MyAccountStatusChangedEvent accountStatusEvent;
    GameMatchView view;

    public GameResultPresenter(GameMatchView view) {
        this.view = view;
        // Registration must be balanced by unregister.
        EventBusHelper.register2(this);
    }

    public void shareGameResultPage(String gameId) {
        // SharePageErrorConsumer only logs, so a failed share leaves the page open; the error
        // handlers of the other four requests close it.
        Observable.create(new SharePageSource(this, gameId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new SharePageConsumer(this), new SharePageErrorConsumer(this));
    }

    /**
     * Sticky, so a result posted before this presenter registered is still handed over.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GameResultPushEvent event) {
        Logger.logError("GameResultPresenter", "GameResultPushEvent");
        if (event == null) {
            return;
        }
        GameResult gameResult = event.getGameResult();
        this.view.showGameResult( gameResult);
        // The event is removed only after it has been shown, so a later sticky registration does
        // not show it again; if showGameResult throws, the removal is skipped.
        EventBusHelper.removeSticky(event);
    }

    public void getGameResult(String gameId, String roomId) {
        // Any failure, including a null result from GameResultSource, closes the page and shows a
        // toast through GameResultErrorConsumer.
        Observable.create(new GameResultSource(this, gameId, roomId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new GameResultConsumer(this), new GameResultErrorConsumer(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyAccountStatusChangedEvent event) {
        // Stored only; the decision waits for the next link state event that finds the client
        // connected.
        this.accountStatusEvent = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KwaiLinkStateChangeEvent event) {
        if (this.accountStatusEvent == null) {
            return;
        }
        if (KwaiLinkClientManager.getInstance().isConnected()) {
            // Same user id and not a visitor counts as after-login. For example, a change from a
            // visitor to a different user id gives false, and so does a new info that is still a
            // visitor.
            if (this.accountStatusEvent.oldInfo.getUserId() == this.accountStatusEvent.newInfo.getUserId() && !this.accountStatusEvent.newInfo.isVisitor()) {
                this.view.setAfterLogin(true);
            } else {
                this.view.setAfterLogin(false);
            }
            // The event is cleared only when connected, so a disconnected event keeps it for a
            // later one.
            this.accountStatusEvent = null;
        }
    }

    public void pickGameCoin(GameResult gameResult) {
        // Plain pick with no ad watched: finishViewedAd is false, so PickCoinSource leaves the 0,
        // empty and 0 ad values out of the request.
        pickGameCoinWithAd(gameResult, false, 0, "", 0);
    }

    public void pickGameCoinWithAd(GameResult gameResult, boolean finishViewedAd, int advertiserId, String adItemId, int viewAdDuration) {
        // gameResult must be non-null here, because the log line reads its game and room ids.
        Logger.logError("GameResultPresenter", "pickGameCoin. gameId:" + gameResult.getGameId() + " roomId:" + gameResult.getRoomId());
        Observable.create(new PickCoinSource(this, gameResult, finishViewedAd, advertiserId, adItemId, viewAdDuration)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new PickCoinConsumer(this), new PickCoinErrorConsumer(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdsFinishEvent adsFinishEvent) {
        // The ad counts as watched only when closeType equals TYPE_COMPLETE; adType is passed
        // through unchanged.
        this.view.setAfterWatchAd(adsFinishEvent.closeType == AdsFinishEvent.TYPE_COMPLETE, adsFinishEvent.adType);
    }

    public void getTicketData(String gameId) {
        // A null ticket or a failed query closes the page through TicketDataErrorConsumer.
        Observable.create(new TicketDataSource(this, gameId)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new TicketDataConsumer(this), new TicketDataErrorConsumer(this));
    }

    public void consumeTicket(String gameId, boolean finishViewedAd, String adItemId, int advertiserId, int viewAdDuration) {
        // The ad fields go unchanged to ConsumeTicketSource, and any failure closes the page.
        Observable.create(new ConsumeTicketSource(this, gameId, finishViewedAd, adItemId, advertiserId, viewAdDuration)).subscribeOn(ApiUtils.observeServiceInfo()).observeOn(AndroidSchedulers.mainThread()).compose(this.view.bindFragmentEvent(FragmentEvent.DESTROY)).subscribe(new ConsumeTicketConsumer(this), new ConsumeTicketErrorConsumer(this));
    }

    /**
     * Call when the page is torn down, otherwise the bus keeps delivering events to this
     * presenter.
     */
    public void unregister() {
        EventBusHelper.unregister2(this);
    }
}
