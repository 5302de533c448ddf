/*
 * Runs three server operations for the exchange screen: querying withdraw info, applying an
 * exchange ticket and loading wallet info. Each wraps a blocking source in an Observable that runs
 * on the ApiUtils.observeServiceInfo scheduler and delivers on the main thread. The stream is
 * bound to the view's lifecycle, and paired success and error consumers read the shared viewRef to
 * call back into the view. Every method returns at once without work if the view is gone.
 */
package com.aldalin.sixgame.coin.presenter;

import com.aldalin.sixgame.coin.view.ExchangeView;
import com.aldalin.sixgame.coin.response.CoinExchangeTicket;
import com.aldalin.sixgame.common.ApiUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class CoinExchangePresenter {

    /**
     * Weak, so a pending request does not keep the view alive. It is package-private because the
     * consumers read it directly.
     */
    WeakReference<ExchangeView> viewRef;

    public CoinExchangePresenter(ExchangeView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * The result reaches the view through onWithdrawResult. Errors are only logged, so the view
     * gets no callback on failure.
     */
    public void queryExchangeInfo() {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        Observable.create(new ExchangeQuerySource(this))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().bindToLifecycle())
                .subscribe(new ExchangeQuerySuccessConsumer(this), new ExchangeQueryErrorConsumer(this));
    }

    /**
     * Only the ticket's ticketNo is sent. Success calls onApplyExchangeSucc, while failure is only
     * logged.
     */
    public void applyExchange(CoinExchangeTicket applyRequest) {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        Observable.create(new ExchangeApplySource(this, applyRequest))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().bindToLifecycle())
                .subscribe(new ExchangeApplySuccessConsumer(this), new ExchangeApplyErrorConsumer(this));
    }

    /**
     * Both outcomes call onWalletInfoLoaded, with the loaded info on success and null on failure.
     */
    public void loadExchangeInfo() {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        Observable.create(new ExchangeInfoSource(this))
                .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(viewRef.get().bindToLifecycle())
                .subscribe(new ExchangeInfoSuccessConsumer(this), new ExchangeInfoErrorConsumer(this));
    }
}
