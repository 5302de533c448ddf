/*
 * Pages through a friend award list. loadAwardList starts AwardListSource off the main thread and
 * delivers the result to AwardListConsumer or AwardListErrorConsumer on the main thread. The
 * source reads and advances offset and clears requesting.
 */
package com.aldalin.sixgame.personal.presenter;

import android.annotation.SuppressLint;

import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.personal.view2.AwardListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class AwardListPresenter<B extends AwardListView> {
    /**
     * Paging cursor. It is empty for the first page, replaced by each response's nextOffset, and
     * "-1" when no pages remain. It is volatile because the source writes it on a worker thread.
     */
    protected volatile String offset;
    protected WeakReference<B> view;
    /**
     * Prevents overlapping loads. It is set here and cleared by AwardListSource when its work
     * ends.
     */
    protected volatile boolean requesting = false;

    public AwardListPresenter(B view) {
        this.view = new WeakReference(view);
        this.offset = "";
    }

    /**
     * After a page whose nextOffset is "-1", this returns false until resetOffset puts the cursor
     * back to the first page.
     */
    public boolean hasMore() {
        return !"-1".equals(this.offset);
    }

    public void resetOffset() {
        this.offset = "";
    }

    @SuppressLint({"CheckResult"})
    public void loadAwardList() {
        // Despite the name, true here means the view is gone, in which case no request starts.
        boolean pageHasLoaded = this.view == null || this.view.get() == null;
        if (!pageHasLoaded && !this.requesting) {
            this.requesting = true;
            Observable.create(new AwardListSource(this))
                    .subscribeOn(ApiUtils.observeServiceInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.get().getLifecycleProvider())
                    .subscribe(new AwardListConsumer(this), new AwardListErrorConsumer(this));
        }

    }
}
