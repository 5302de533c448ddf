/*
 * Loads one page of the coin flow list for a given coin type, starting at an offset. The request
 * runs on the service scheduler, is observed on the main thread, and is cut off at the activity's
 * DESTROY event. The consumers then hand the page and the next offset to the view.
 */
package com.aldalin.sixgame.coin.presenter;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.coin.view.CoinFlowView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class CoinFlowPresenter {

    WeakReference<CoinFlowView> viewRef;

    public CoinFlowPresenter(CoinFlowView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * offset passes through unchanged to the request. The view gets the next offset back through
     * onFetchCoinFlow and passes it into the next call to page forward.
     */
    public void loadCoinFlow(final int coinType, final String offset) {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        Observable.create(new CoinFlowSource(this, coinType, offset))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new CoinFlowSuccessConsumer(this, coinType), new CoinFlowErrorConsumer(this, coinType));
    }
}
