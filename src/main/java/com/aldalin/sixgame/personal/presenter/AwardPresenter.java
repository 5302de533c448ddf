/*
 * Loads the figures for the award page: today's friend award progress and the user's total award.
 * Each load builds an Observable whose source runs on the ApiUtils.observeServiceInfo() scheduler
 * and delivers on the main thread. The stream is tied to the view's lifecycle provider and ends in
 * a consumer pair that passes the result, or -1 values on failure, to the view.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.personal.view2.AwardPageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AwardPresenter extends AwardListPresenter<AwardPageView> {

    public AwardPresenter(AwardPageView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    public void loadTodayAward() {
        // Returns early once the view is gone, since the lifecycle provider is read from it.
        if (view == null || view.get() == null) return;
        Observable.create(new TodayFriendAwardSource(this)).subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.get().getLifecycleProvider())
                .subscribe(new TodayAwardConsumer(this), new TodayAwardErrorConsumer(this));
    }

    @SuppressLint("CheckResult")
    public void loadMyAward() {
        if (view == null || view.get() == null) return;
        Observable.create(new MyAwardSource(this)).subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.get().getLifecycleProvider())
                .subscribe(new MyAwardConsumer(this), new MyAwardErrorConsumer(this));
    }
}
