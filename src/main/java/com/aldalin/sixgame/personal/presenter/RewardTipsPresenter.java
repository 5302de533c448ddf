/*
 * Loads the data for the award detail view. loadRewardTips follows the same pipeline as the other
 * award loads: a source on the ApiUtils.observeServiceInfo() scheduler, delivery on the main
 * thread, binding to the view's lifecycle provider, and a success and error consumer pair. It does
 * nothing when the view is gone.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.view2.AwardDetailView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RewardTipsPresenter extends AwardListPresenter<AwardDetailView> {

    public RewardTipsPresenter(AwardDetailView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    public void loadRewardTips() {
        if (view == null || view.get() == null) return;
        Observable.create(new MyAwardDetailSource(this))
        .subscribeOn(ApiUtils.observeServiceInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.get().getLifecycleProvider())
                .subscribe(new MyAwardDetailConsumer(this), new MyAwardDetailErrorConsumer(this));
    }

    /**
     * The invite code: loaded in the background when not yet held, and delivered by
     * InviteCodeUpdateEvent.
     */
    public void loadInviteInfo() {
        PersonalManager.getInstance().getInviteCode();
    }
}
